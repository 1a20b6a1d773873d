/*
 * Fetches metadata for one item by id, parses the JSON reply into a PlaylistItem, fills blank
 * fields of a matching stored song row, then passes the item to the callback. When the repository
 * reports offline, the callback gets null and nothing else runs. Parsing reads details, a cover
 * pair and quality tags from the response; if it throws, the item keeps whatever was set before
 * the failure. The song row is written only when at least one blank field was filled. Linked menu
 * and detail rows get a name only where theirs is empty. On both the offline and the normal path,
 * the callback runs on the IO dispatcher.
 */
package app.sync

import app.startup.AnalyticsTracker
import com.facebook.appevents.l7
import android.os.Bundle
import callbacks.ItemCallback
import com.music.player.mega.http.MixTuneJsonUtils
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import androidx.room.RoomSQLiteQuery as QueryBuilder
import app.dispatch.MultiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.MediaUtils
import app.model.ArtistInfo
import app.model.PlaylistItem
import model.PlaylistTag
import org.json.JSONObject
import strings.StringDecoder
import app.ads.util.AdUtils
import java.util.Locale

/**
 * Holds the inputs for one run; reportEnabled combined with a false forceNetwork gates both
 * analytics events, and itemId goes into the request's ItemCallback.
 */
class MetadataSyncJob(
    private val repository: ApiClient,
    private val reportEnabled: Boolean,
    private val forceNetwork: Boolean,
    private val callback: (PlaylistItem?) -> Unit,
    private val itemId: String
) {
    /**
     * Must be called from a coroutine; the database work below runs on the caller's dispatcher,
     * and only the callback and the follow-up coroutine are switched to IO.
     */
    suspend fun run() {
        if (repository.isOffline()) {
            withContext(Dispatchers.IO) {
                callback(null)
            }
            return
        }
        if (reportEnabled && !forceNetwork) {
            AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        val b2 = LocaleReporter(reportEnabled, forceNetwork)
        val url = MixTuneJsonUtils.getRequestUrl()
        // The reply is raw JSON text; a null or empty reply builds no item, so the callback
        // receives null.
        val resp = repository.sendRequest(
            url, true,
            ItemCallback(itemId, 4),
            b2
        )
        var item: PlaylistItem? = null
        if (!resp.isNullOrEmpty()) {
            // The item is created before parsing, so a parse that fails partway still yields a
            // non-null item with the fields set so far.
            item = PlaylistItem()
            try {
                val j = JSONObject(resp)
                val dObj = j.optJSONObject("videoDetails")
                if (dObj != null) {
                    item.id = dObj.optString("videoId")
                    item.name = dObj.optString("title")
                    // Seconds become milliseconds, for example 215 becomes 215000; a missing
                    // lengthSeconds gives 0.
                    item.duration = dObj.optInt("lengthSeconds", 0).toLong() * 1000L

                    val artVal = dObj.optString("author")
                    item.artist = artVal

                    val artist = dObj.optJSONObject("thumbnail")
                    if (artist != null) {
                        // getJSONArray throws when thumbnails is absent, which jumps to the catch
                        // and also skips collecting the format tags.
                        val arr = artist.getJSONArray("thumbnails")
                        if (arr != null) {
                            val pair = MediaUtils.parseTuple(arr)

                            if (pair != null) {
                                // pair.first goes to the ArtistInfo constructor and pair.second
                                // becomes its name; both are read back later as the cover's url
                                // and name.
                                val i = ArtistInfo(pair.first, null)
                                i.name = pair.second
                                item.cover = i

                            }


                        }
                    }
                }
                val tList = ArrayList<PlaylistTag>()
                val dRootObj = j.optJSONObject("streamingData")
                if (dRootObj != null) {
                    val varray = dRootObj.optJSONArray("formats")

                    if (varray != null) {
                        MediaUtils.collectQualities(varray, tList)

                    }

                }
                // Ascending sort puts quality 0 first; sortBy is stable, so among tags of equal
                // quality the earlier one fills the song field and later ones find it already set.
                tList.sortBy { it.quality }
                item.tags = tList
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An item with no tags triggers a second analytics event that carries the device's
            // country code, under the same gating as the first event.
            if (item.tags.isEmpty() && reportEnabled && !forceNetwork) {
                val valStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val sampleBundle = Bundle()
                sampleBundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                sampleBundle.putString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    Locale.getDefault().country ?: ""
                )


                AnalyticsTracker.trackEvent(sampleBundle, valStr)

            }



            // The `as` cast throws if the config is not a SongDao, which ends the run without
            // invoking the callback.
            val sDatabase = AdUtils.getConfig(DatabaseProvider.INSTANCE) as SongDao
            // The lookup uses the parsed id; when no row matches, the merge is skipped but the
            // item still reaches the callback.
            val sEntityList = sDatabase.getSongByTitle(item.id)
            if (sEntityList != null) {

                // Only fields that are still empty are filled from the response
                var mStarted = false
                // A readAt of zero or less counts as unset and takes the duration in milliseconds.
                if (sEntityList.readAt <= 0L) {
                    mStarted = true
                    sEntityList.readAt = item.duration
                }
                if (sEntityList.subtitle.isEmpty() && item.name.isNotEmpty()) {
                    sEntityList.updateSubtitle(item.name)
                    mStarted = true
                }
                if (sEntityList.subtitle.isEmpty() && item.name.isNotEmpty()) {
                    sEntityList.updateSubtitle(item.name)
                    mStarted = true
                }


                // fallbackName may be null; both null and empty values are filled from the artist.
                val currentAddTime = sEntityList.fallbackName
                if (currentAddTime.isNullOrEmpty()) {
                    if (item.artist.isNotEmpty()) {
                        sEntityList.fallbackName = item.artist
                        mStarted = true
                    }
                }

                // The cover's url (or an empty string when the url is null) and its name fill body
                // and sourceLabel together, and only when body is blank.
                if (sEntityList.body.isEmpty()) {
                    val coverInfo = item.cover
                    if (coverInfo != null) {
                        sEntityList.body = coverInfo.url.orEmpty()
                        sEntityList.sourceLabel = coverInfo.name
                        mStarted = true
                    }
                }

                // Filling displayName also copies the artist to the linked menu entry and album
                // detail, each only where that row's own name or subtitle is empty.
                if (sEntityList.displayName.isEmpty() && item.artist.isNotEmpty()) {
                    val pUri = item.artist
                    sEntityList.displayName = pUri
                    val j2 = sEntityList.id
                    // Look up the menu entry linked to this song
                    val stmtBuilder = QueryBuilder.acquire("SELECT value FROM song_artist WHERE id = ? LIMIT 1", 1)
                    stmtBuilder.bindLong(1, j2.toLong())
                    val songDb = sDatabase.db
                    // Room requires that this blocking query not run inside a suspending
                    // transaction; the assertion throws if it does.
                    songDb.assertNotSuspendingTransaction()


                    val s = l7.s(songDb, stmtBuilder, false)

                    // The finally block closes the cursor and releases the pooled statement even
                    // if reading throws; no row, or a SQL NULL value, yields null.
                    val rLocalId = try {
                        if (s.moveToFirst() && !s.isNull(0)) Integer.valueOf(


                                s.getInt(0)
                            ) else null
                    } finally {
                        s.close()
                        stmtBuilder.release()
                    }

                    if (rLocalId != null) {
                        val menuDb = DatabaseProvider.getDatabase().networkClient()
                        val mItem = menuDb.findMenuById(rLocalId)
                        if (mItem != null) {
                            val nickname = mItem.name
                            if (nickname.isEmpty()) {
                                mItem.name = pUri
                                menuDb.saveMenu(mItem)

                            }
                        }
                    }

                    // A null album id skips the detail update entirely.
                    val oDbId = sDatabase.findAlbumId(sEntityList.id)
                    if (oDbId != null) {
                        val dDb = DatabaseProvider.getDatabase().appGraph()
                        val menuDetail = dDb.getDetailById(oDbId)
                        if (menuDetail != null) {
                            if (menuDetail.subtitle.isEmpty()) {
                                menuDetail.subtitle = pUri
                                dDb.updateDetail(menuDetail)

                            }
                        }
                    }
                    // Set even when no menu or detail row changed, because displayName itself was
                    // filled.
                    mStarted = true
                }

                // Same pattern as displayName: caption and the album detail's name take the album
                // value, each only when empty.
                if (sEntityList.caption.isEmpty()) {
                    val al = item.album
                    if (al.isNotEmpty()) {
                        sEntityList.caption = al
                        val oDbId = sDatabase.findAlbumId(sEntityList.id)
                        if (oDbId != null) {
                            val dDb = DatabaseProvider.getDatabase().appGraph()
                            val deta = dDb.getDetailById(oDbId)
                            if (deta != null) {
                                if (deta.name.isEmpty()) {
                                    deta.name = al
                                    dDb.updateDetail(deta)

                                }
                            }
                        }
                        mStarted = true
                    }
                }


                // Only PlaylistTag entries are kept, so nulls are dropped; quality codes 0 to 4
                // map to five song fields and other codes are ignored.
                for (tag in item.tags.filterIsInstance<PlaylistTag>()) {



                    val q = tag.quality
                    val t = tag.value
                    // For example, tags of quality 1 and 3 fill iconUrl and tagsText if those are
                    // blank and leave the other three fields alone.
                    when (q) {
                        0 -> {
                            if (sEntityList.avatarUrl.isNullOrEmpty()) {
                                sEntityList.avatarUrl = t
                                mStarted = true
                            }
                        }
                        1 -> {
                            if (sEntityList.iconUrl.isNullOrEmpty()) {
                                sEntityList.iconUrl = t
                                mStarted = true
                            }
                        }
                        2 -> {
                            if (sEntityList.thumbnailUrl.isNullOrEmpty()) {
                                sEntityList.thumbnailUrl = t
                                mStarted = true
                            }
                        }
                        3 -> {
                            if (sEntityList.tagsText.isNullOrEmpty()) {
                                sEntityList.tagsText = t
                                mStarted = true
                            }
                        }
                        4 -> {
                            if (sEntityList.folderName.isNullOrEmpty()) {
                                sEntityList.folderName = t
                                mStarted = true
                            }
                        }
                    }
                }
                // One update writes all merged fields, and the follow-up coroutine runs on IO with
                // the updated row only after that write.
                if (mStarted) {
                    sDatabase.updateSong(sEntityList)
                    withContext(Dispatchers.IO) {
                        RegisterCoroutine(sEntityList).run()
                    }
                }



            }


        }
        // Gets null when the reply was empty, otherwise the parsed item, whether or not a stored
        // song matched.
        withContext(Dispatchers.IO) {
            callback(item)
        }
    }
}
