/*
 * Loads a song list for a browse id: it emits Loading, requests the list, and parses the JSON into
 * tracks and header details on a SongListHolder. It emits ListLoaded when any track was found,
 * otherwise LoadFailed. Parsing follows only the first tab and the first section, and most lookups
 * are optional, so missing keys leave fields unset.
 */
package app.sync

import SyajbYo.AUgCqH6
import android.os.Bundle
import androidx.lifecycle.C_2
import com.music.player.mega.http.MixTuneJsonUtils
import loadstate.ListLoaded
import loadstate.LoadFailed
import loadstate.Loading
import app.media.MediaUtils
import model.SongListHolder
import app.model.TrackInfo
import app.model.ListItem
import network.Priority
import org.json.JSONObject
import app.sync.ResponseHandler
import app.startup.AnalyticsTracker
import java.util.Locale

class SongListLoader(
    private val state: C_2<Any>,
    private val repository: SongSyncRepository,
    private val query: String
) {

    suspend fun load() {
        // Loading is emitted before the suspending request.
        state.RA(Loading)

        val url = MixTuneJsonUtils.url()

        // The request body is extended with query under browseId.
        val result = repository.sendRequest(
            url,
            false,
            { body -> body.put("browseId", query) },
            Priority.NORMAL
        )

        // A null or empty reply skips parsing and analytics and goes straight to LoadFailed.
        if (!result.isNullOrEmpty()) {
            val tracks = ArrayList<ListItem>()
            val holder = SongListHolder(tracks)
            val response = result

            if (!response.isNullOrEmpty()) {
                try {
                    val root = JSONObject(response)

                    // Only the first tab and the first section are read; any missing or empty
                    // level ends the chain with null and adds no tracks.
                    root.optJSONObject("contents")
                        ?.optJSONObject("singleColumnBrowseResultsRenderer")
                        ?.optJSONArray("tabs")
                        ?.takeIf { it.length() > 0 }
                        ?.optJSONObject(0)
                        ?.optJSONObject("tabRenderer")
                        ?.optJSONObject("content")
                        ?.optJSONObject("sectionListRenderer")
                        ?.optJSONArray("contents")
                        ?.takeIf { it.length() > 0 }
                        ?.optJSONObject(0)
                        ?.let { section ->
                            section.optJSONObject("musicPlaylistShelfRenderer")
                                ?.optJSONArray("contents")
                                ?.let { MediaUtils.collectItems(it, tracks) }

                            // Both shelf kinds are checked on the same section, so items from
                            // either parser are appended to the one tracks list.
                            section.optJSONObject("musicShelfRenderer")
                                ?.optJSONArray("contents")
                                ?.let { MediaUtils.parseEntriesInto(it, tracks) }
                        }

                    // Header fields are optional; title becomes extra, or an empty string when no
                    // text is parsed.
                    root.optJSONObject("header")
                        ?.optJSONObject("musicDetailHeaderRenderer")
                        ?.let { data ->
                            holder.extra = data
                                .optJSONObject("title")
                                ?.let { MediaUtils.parseTexts(it).getOrNull(0)?.name }
                                .orEmpty()

                            // Each artist-typed entry with a non-empty value overwrites value, so
                            // the last such entry wins.
                            data.optJSONObject("subtitle")
                                ?.let { MediaUtils.parseTexts(it) }
                                ?.forEach { entry ->
                                    if (entry.extra == "MUSIC_PAGE_TYPE_ARTIST" && !entry.value.isNullOrEmpty()) {
                                        holder.value = TrackInfo(entry.name, entry.value!!)
                                    }
                                }

                            // responsePrefix joins every entry name with no separator, and an
                            // artist entry here replaces any taken from subtitle because this runs
                            // later.
                            data.optJSONObject("secondSubtitle")
                                ?.let { MediaUtils.parseTexts(it) }
                                ?.let { parsed ->
                                    holder.responsePrefix = parsed.joinToString(
                                        separator = "",
                                        transform = { it.name.toString() }
                                    )

                                    parsed.forEach { entry ->
                                        if (entry.extra == "MUSIC_PAGE_TYPE_ARTIST" && !entry.value.isNullOrEmpty()) {
                                            holder.value = TrackInfo(entry.name, entry.value!!)
                                        }
                                    }
                                }
                            // getJSONArray throws when thumbnails is absent; the catch below then
                            // leaves the tracks and header fields already set.
                            data.optJSONObject("thumbnail")
                                ?.optJSONObject("croppedSquareThumbnailRenderer")
                                ?.optJSONObject("thumbnail")
                                ?.getJSONArray("thumbnails")
                                ?.let { jsonArray ->
                                    MediaUtils.parseTuple(jsonArray)
                                        ?.let { holder.query = it.first }
                                }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // setList runs after the try, so tracks parsed before a JSON error are still kept.
                holder.setList(tracks)
            }

            if (holder.list.isNotEmpty()) {
                AnalyticsTracker.logEventFor(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
                state.RA(ListLoaded(holder))

                return
            }

            // Nothing parsed: report the empty result before signalling failure
            val errorMessage = AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf())
            val params = Bundle().apply {
                putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()))
                // The report includes the country code of the device locale.
                putString(AUgCqH6.DZlpwdO(byteArrayOf(), byteArrayOf()), Locale.getDefault().country.orEmpty())
            }
            AnalyticsTracker.updateConsentProperty(params, errorMessage)
        }
        // Reached both for an empty reply and for a reply that produced no tracks.
        state.RA(LoadFailed)
    }
}
