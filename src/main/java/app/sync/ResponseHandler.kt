/*
 * Turns a raw response body into a typed value for callback.RA and picks the parsing by kind. The
 * object is itself the (Any?) -> Unit function given to a request. Its invoke sends the body to
 * handle for kinds 0 to 2, and sends PlaybackBusy for any other kind.
 */
package app.sync

import app.startup.AnalyticsTracker
import androidx.lifecycle.C_2
import strings.StringDecoder
import app.media.MediaUtils
import model.BitmapRef
import org.json.JSONObject
import album.nav.PlaybackBusy
import album.nav.PlaybackReady
import java.util.ArrayList

class ResponseHandler<T>(

    private val callback: C_2<T>,

    private val kind: Int

) : (Any?) -> Unit {

    fun handle(body: String?) {

        when (kind) {

            0 -> {
                val result: List<BitmapRef>

                // For kind 0, a null or empty body gives an empty list rather than PlaybackBusy,
                // so this kind always delivers a list.
                if (body.isNullOrEmpty()) {
                    result = emptyList()
                } else {
                    val parsed = ArrayList<BitmapRef>()
                    // Any JSON error is swallowed, and the refs added before the failure are kept.
                    // So a body whose second section is malformed still delivers the first
                    // section's items.
                    try {
                        val root = JSONObject(body)

                        val contents =
                            root.optJSONArray("contents")

                        if (contents != null) {
                            // Walks contents[i].searchSuggestionsSectionRenderer.contents[j]. An
                            // entry missing any level of that path is skipped instead of ending
                            // the walk.
                            for (i in 0 until contents.length()) {
                                val view = contents.optJSONObject(i)
                                if (view != null) {
                                    val section =
                                        view.optJSONObject("searchSuggestionsSectionRenderer")
                                    if (section != null) {
                                        val entries =
                                            section.optJSONArray(
                                                "contents"
                                            )
                                        if (entries != null) {
                                            for (j in 0 until entries.length()) {
                                                val item = entries.optJSONObject(j)
                                                val ref =
                                                    MediaUtils.parseRef(item)
                                                // Items for which parseRef returns null are dropped,
                                                // so the result can be shorter than entries.
                                                ref?.let(parsed::add)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                    result = parsed
                }

                @Suppress("UNCHECKED_CAST")
                callback.RA(result as T)
            }

            1 -> {
                // Kinds 1 and 2 treat a missing body as PlaybackBusy and otherwise wrap the result
                // of parseItemList in PlaybackReady. Only kind 1 also logs an analytics event, and
                // it does so before parsing.
                if (body.isNullOrEmpty()) {
                    callback.RA(PlaybackBusy as T)
                }

                else {
                    AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val list = MediaUtils.parseItemList(body)
                    callback.RA(PlaybackReady(list) as T)
                }
            }

            else -> {
                // Through invoke this branch is reached only for kind 2. When handle is called
                // directly, it also covers any kind other than 0 or 1.
                if (body.isNullOrEmpty()) {
                    callback.RA(PlaybackBusy as T)
                }

                else {
                    val list = MediaUtils.parseItemList(body)
                    callback.RA(PlaybackReady(list) as T)
                }
            }
        }
    }

    /**
     * Used for kinds outside 0 to 2, where the invoked argument is ignored. The callback only ever
     * learns PlaybackBusy.
     */
    @Suppress("UNCHECKED_CAST")
    private fun emitError() {

        callback.RA(PlaybackBusy as T)

    }

    // Kinds 0 to 2 receive a response body, any other kind receives the failure.
    override fun invoke(p1: Any?) {

        when (kind) {

            0, 1, 2 -> handle(p1 as String?)

            else -> emitError()

        }

    }

}
