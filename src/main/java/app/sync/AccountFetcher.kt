/*
 * Builds the fetch URL, requests the body as plain text through ApiClient on the caller's context,
 * and then runs AccountParser with that body and the callback on the IO dispatcher.
 */
package app.sync

import com.music.player.mega.http.MixTuneJsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import requests.RequestMode

class AccountFetcher(

    private val service: SongSyncRepository, private val callback: (Any?) -> Unit

) {

    suspend fun run() {

        val builtUrl = MixTuneJsonUtils.buildFetchUrl()

        val body =
            ApiClient.requestPlain(service, builtUrl, RequestMode.Plain)

        // Only the parsing moves to the IO dispatcher; the request above has already finished
        // before this switch.
        withContext(
            Dispatchers.IO
        ) {

            AccountParser(
                body = body,

                callback = callback

            ).run()

        }

    }

}
