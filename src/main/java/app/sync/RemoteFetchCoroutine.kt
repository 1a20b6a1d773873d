/*
 * Fetches a list from a remote endpoint on the IO dispatcher, walks one fixed path through the
 * JSON reply, and hands either the parsed items or an empty ListScreenResult to results.RA. run()
 * is the entry point and only wraps fetch() in withContext. Every path through fetch() that
 * returns normally calls results.RA exactly once. A missing node along the path, an empty array,
 * an empty body or a parse exception all lead to the same empty result.
 */
package app.sync

import app.api.ApiClientSection
import app.media.MediaUtils
import app.model.ListScreenResult
import app.model.ListScreenState
import app.parsing.ItemCollector
import strings.StringDecoder
import com.music.player.mega.http.MixTuneJsonUtils
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests a list through [repository] and posts the parsed items, or
 * [ListScreenState] when nothing could be parsed, to [results].
 */
class RemoteFetchCoroutine(
    val repository: SongSyncRepository,
    val results: androidx.lifecycle.C_2<Any>,
) {

    /** Requests the list (off the main thread) and posts what it got. */
    suspend fun run() {
        // fetch() does blocking network and JSON work, so it runs on Dispatchers.IO; its return
        // value is discarded, and run() resumes on the caller's dispatcher once withContext
        // finishes.
        withContext(Dispatchers.IO) { fetch() }
    }

    private fun fetch(): Any? {
        val url = MixTuneJsonUtils.requestUrl()
        val primary = ApiClientSection.PRIMARY
        val secondary = ApiClientSection.SECONDARY
        val response = repository.sendRequest(url, false, primary, secondary)
        val unit = Unit
        // One empty result is built up front, so the null-reply branch and the fall-through at the
        // end hand on the same value.
        val emptyState = ListScreenResult(emptyList())
        // A null reply skips parsing entirely and returns right after the empty result is handed
        // on, so the hand-off at the end is not reached.
        if (response == null) {
            results.RA(emptyState)
            return unit
        }
        var list: List<Any?>? = null
        // An empty body also skips parsing; list stays null, so the empty result is handed on
        // below.
        val isEmpty = response.length == 0
        if (!isEmpty) {
            try {
                // JSONObject throws JSONException on malformed text, which is caught below. Every
                // opt* lookup returns null instead of throwing, so a missing key just ends the
                // walk with list still null.
                val root = JSONObject(response)
                val outer = root.optJSONObject("contents")
                if (outer != null) {
                    val inner = outer.optJSONObject("singleColumnBrowseResultsRenderer")
                    if (inner != null) {
                        var sections: JSONArray? = inner.optJSONArray("tabs")
                        if (sections != null) {
                            // An empty tabs array is treated like a missing one; only tabs[0] is
                            // ever read.
                            if (sections.length() <= 0) {
                                sections = null
                            }
                            if (sections != null) {
                                val firstSection = sections.optJSONObject(0)
                                if (firstSection != null) {
                                    val sectionData = firstSection.optJSONObject("tabRenderer")
                                    if (sectionData != null) {
                                        val sectionContent = sectionData.optJSONObject("content")
                                        if (sectionContent != null) {
                                            val contentHolder = sectionContent.optJSONObject("sectionListRenderer")
                                            if (contentHolder != null) {
                                                val entries = contentHolder.optJSONArray("contents")
                                                if (entries != null) {
                                                    // Only the first section entry and its gridRenderer
                                                    // are read; any later entries are ignored.
                                                    val firstEntry = entries.optJSONObject(0)
                                                    if (firstEntry != null) {
                                                        val entryData = firstEntry.optJSONObject("gridRenderer")
                                                        if (entryData != null) {
                                                            var tracks: JSONArray? = entryData.optJSONArray("items")
                                                            if (tracks != null) {
                                                                // An empty items array ends the walk like a missing
                                                                // one, so the collector is only built for at least
                                                                // one item.
                                                                if (tracks.length() <= 0) {
                                                                    tracks = null
                                                                }
                                                                if (tracks != null) {
                                                                    val collector = ItemCollector()
                                                                    MediaUtils.fillResult(tracks, collector)
                                                                    // list is assigned only after fillResult returns, so
                                                                    // a throw from fillResult also leaves list null and
                                                                    // yields the empty result.
                                                                    list = collector.items
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // The exception is only printed; control falls through to the null check, which
                // hands on the empty result.
                e.printStackTrace()
            }
        }
        // Example: a reply reaching a non-empty gridRenderer items array hands on
        // ListScreenResult(collector.items); a reply lacking sectionListRenderer hands on
        // emptyState.
        if (list == null) {
            results.RA(emptyState)
        } else {
            results.RA(ListScreenResult(list))
        }
        return unit
    }
}
