/*
 * Schedules a background preload of the entry that follows the current one, as a suspend function
 * run in a coroutine scope. It acts only if the entry it was built with is still the host
 * resolver's current entry. It then finds that entry in the host list and picks the entry after
 * it. It enqueues a worker with that entry's id under one unique work name.
 */
package app.connectivity

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.model2.MessageRecord
import strings.StringDecoder
import com.music.player.mega.media.MixPreloadWorker
import app.connectivity.AppOpenContinuation as HostResolver
import kotlinx.coroutines.CoroutineScope

class NextSongPreload(
    val hostResolver: HostResolver,
    val entry: MessageRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val currentEntry = hostResolver.getCurrentEntry()
        // A stale call, made for an entry that is no longer current, does nothing.
        if (entry == currentEntry) {
            val hostList = HostResolver.loadHostList()
            if (hostList.size > 0) {
                val indexOf = hostList.indexOf(currentEntry)
                // indexOf returns -1 when the current entry is not in the list, so nothing is
                // scheduled.
                if (indexOf >= 0) {
                    // Next entry, or the last one when the current entry is at the end
                    val nextEntry = hostList.getOrNull(indexOf + 1) ?: hostList.last()
                    // With three entries and the current one at index 2, getOrNull(3) is null and
                    // last() returns the current entry, so the last entry never preloads itself.
                    if (nextEntry != currentEntry) {
                        val values = HashMap<String, Any?>()
                        values[MixPreloadWorker.keyId] = nextEntry.id
                        val data = Data.Builder().putAll(values).build()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val request = OneTimeWorkRequest.Builder(MixPreloadWorker::class.java)
                            .setInputData(data)
                            .build()
                        val workName = "mix_preload_next"
                        // REPLACE cancels any pending "mix_preload_next" request, so only the
                        // newest next-entry preload stays queued.
                        WorkManager.getInstance(com.facebook.appevents.vD.Hb7tS1aD())
                            .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, listOf(request))
                    }
                }
            }
        }
    }
}
