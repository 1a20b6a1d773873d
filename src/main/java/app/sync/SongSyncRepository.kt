/*
 * Loads a list of playlist-style items from paged JSON responses, saves the raw pages to
 * preferences with a timestamp, and delivers results to registered callbacks on the main thread.
 * refreshFromCache is the entry point: it may first load a Base64 fallback list, then try saved
 * pages younger than two hours, and otherwise start a fetchPage chain. fetchPage and parseNextPage
 * call each other once per continuation token until the last page, where submitPending stores and
 * dispatches everything. The syncing flag blocks a second chain while one runs. Callbacks stay
 * registered until a dispatch marked complete clears them.
 */
package app.sync

import android.os.Bundle
import com.facebook.appevents.vD
import android.util.Base64
import android.widget.Toast
import androidx.lifecycle.C_2
import app.config.ConfigStore
import app.core.AppComponents
import app.live.CacheError
import app.live.ItemList
import app.live.LoadResult
import app.live.Loading
import app.live.Unavailable
import app.media.MediaUtils
import app.model.ListScreenState as PlaylistViewModel
import app.prefetch.Prefetched
import app.prefetch.Prefetching
import app.query.QueryLoaded
import app.query.QueryLoading
import app.startup.AnalyticsTracker
import app.search.Dispatcher
import strings.StringDecoder
import com.music.player.mega.Mega
import com.music.player.mega.http.MixTuneJsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

class SongSyncRepository : ApiClient() {

    /**
     * Copy-on-write lets dispatchRequest iterate on the main thread while refreshFromCache adds
     * owners from an IO thread.
     */
    private val callbacks = CopyOnWriteArrayList<C_2<LoadResult>>()
    /**
     * Fallback items from ConfigStore, appended after fetched or saved items in every list result.
     */
    private val cachedItems = ArrayList<PlaylistViewModel>()

    /**
     * Set to false once a response fails the isEmptyResponse2 check.
     */
    @Volatile var enabled = true
    /**
     * Null until the first call with an owner, so the fallback load below runs at most once per
     * instance.
     */
    @Volatile private var cacheEmpty: Boolean? = null
    @Volatile private var syncing = false

    suspend fun refreshFromCache(items: List<*>, owner: C_2<LoadResult>?) {
        if (owner != null && cacheEmpty == null) {
            // The fallback list is loaded only when no saved pages exist.
            cacheEmpty = AppComponents.prefs().storedText.isNullOrEmpty()
            if (cacheEmpty == true) {
                val stored = ConfigStore.get().getString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                val json = String(Base64.decode(stored.ifEmpty { "" }, Base64.NO_WRAP))
                cachedItems.clear()
                val list = ArrayList<PlaylistViewModel>()
                try {
                    val arr = JSONArray(json)
                    for (i in 0 until arr.length()) {
                        val obj = arr.optJSONObject(i) ?: continue
                        val pl = MediaUtils.parseResult(obj)
                        if (pl != null) list.add(pl)
                    }
                } catch (e: Exception) {}
                cachedItems.addAll(list)
            }
        }

        // Skips all work when saved data is fresh and the caller already has at least nine more
        // items than the fallback list, e.g. 4 cached items and 13 passed items gives 13 >= 13.
        if (isCacheFresh() && items.size >= cachedItems.size + 9) return

        if (owner != null) {
            owner.RA(Loading)
            // The owner is registered even if a fetch is already running, so it receives that
            // fetch's result.
            if (!callbacks.contains(owner)) callbacks.add(owner)
        }

        // Saved pages are tried only when the caller has nothing yet, and a network fetch follows
        // unless they were fresh.
        if (items.isEmpty() && loadSavedItems()) return
        if (syncing) return
        syncing = true
        // Starts at page 1 with no token and fresh accumulators.
        fetchPage(1, "", ArrayList(), ArrayList())
    }

    suspend fun waitForNetwork(owner: C_2<LoadResult>) {
        if (isOffline()) {
            // Offline callers get Prefetching and then, after 500 ms, Prefetched, and no fetch is
            // made.
            owner.RA(Prefetching)
            delay(500)
            owner.RA(Prefetched)
        } else {
            withContext(Dispatchers.IO) {
                refreshFromCache(ArrayList<PlaylistViewModel>(), owner)
            }
        }
    }

    suspend fun fetchForQuery(query: String, owner: C_2<LoadResult>) {
        if (isOffline()) {
            owner.RA(QueryLoading)
            delay(500)
            owner.RA(QueryLoaded)
        } else {
            AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
            withContext(Dispatchers.IO) {
                // Online, this path only shows the query text and reports QueryLoaded; nothing is
                // fetched.
                showMessage(query)
                owner.RA(QueryLoaded)
            }
        }
    }

    private suspend fun showMessage(message: String) {
        // Toast must be shown from the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            Toast.makeText(vD.Hb7tS1aD(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun loadSavedItems(): Boolean {
        val stored = AppComponents.prefs().storedText.orEmpty()
        if (stored.isEmpty()) {
            // Dispatched with complete false, so the owners stay registered for the network result
            // that follows.
            if (cachedItems.isNotEmpty()) dispatchRequest(ItemList(cachedItems), false)
            return false
        }
        return try {
            val batches = ArrayList<String>()
            val arr = JSONArray(stored)
            for (i in 0 until arr.length()) batches.add(arr.getString(i))
            val items = ArrayList<PlaylistViewModel>()
            for (batch in batches) items.addAll(MediaUtils.parseList(batch))
            // Freshness requires at least nine saved items and a save time within two hours, and
            // it is judged before the fallback items are added.
            val fresh = items.size >= 9 && isCacheFresh()
            if (cachedItems.isNotEmpty()) items.addAll(cachedItems)
            promotePriorityItem(items)
            dispatchRequest(ItemList(items), fresh)
            fresh
        } catch (e: Exception) {
            if (cachedItems.isNotEmpty()) dispatchRequest(ItemList(cachedItems), false)
            false
        }
    }

    private suspend fun fetchPage(page: Int, pageToken: String,
                          accumulated: ArrayList<PlaylistViewModel>, rawBatches: ArrayList<String>) {
        // Offline mid-chain, pages already gathered are still stored and delivered.
        if (isOffline()) {
            submitPending(accumulated, rawBatches)
            return
        }
        AnalyticsTracker.logEventFor(Bundle().apply { putInt(StringDecoder.decode(byteArrayOf(),byteArrayOf()), page) }, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        // Later pages pass the token twice plus type=next; page 1 uses the bare URL.
        val url = if (pageToken.isNotEmpty())
            "${MixTuneJsonUtils.url()}&ctoken=$pageToken&continuation=$pageToken&type=next"
        else MixTuneJsonUtils.url()
        val json = sendRequest(url, false, null, RequestMode.IO)
        if (json.isNullOrEmpty()) {
            // Only the chain still marked as syncing submits, which avoids a second dispatch after
            // submitPending has run.
            if (syncing) submitPending(accumulated, rawBatches)
            return
        }
        try {
            if (MediaUtils.isEmptyResponse2(json)) {
                val pageItems = MediaUtils.parseList(json)
                if (pageItems.isNotEmpty()) rawBatches.add(json)
                accumulated.addAll(pageItems)
                AnalyticsTracker.logEventFor(Bundle().apply { putInt(StringDecoder.decode(byteArrayOf(),byteArrayOf()), accumulated.size) }, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                // Recursion happens here, so the deepest page calls submitPending first.
                parseNextPage(page, json, accumulated, rawBatches)
            } else {
                enabled = false
                // Unavailable is a completing result, so all waiting owners are cleared.
                dispatchRequest(Unavailable, true)
                AnalyticsTracker.logEventFor(Bundle().apply { putString(StringDecoder.decode(byteArrayOf(),byteArrayOf()), Locale.getDefault().country ?: "") }, StringDecoder.decode(byteArrayOf(),byteArrayOf()))
                syncing = false
                return
            }
        } catch (e: JSONException) {
            e.message
        }
        // After a three-page chain, page 3 submits and resets syncing, so the frames for pages 2
        // and 1 return here without submitting again.
        if (!syncing) return
        submitPending(accumulated, rawBatches)
    }

    // Reads the continuation token of the page and loads the next page when there is one.
    private suspend fun parseNextPage(page: Int, json: String?, accumulated: ArrayList<PlaylistViewModel>,
                              rawBatches: ArrayList<String>) {
        var token: String? = null
        if (!json.isNullOrEmpty()) {
            try {
                val root = JSONObject(json)
                val primary = root.optJSONObject("contents")
                    ?.optJSONObject("singleColumnBrowseResultsRenderer")
                    ?.optJSONArray("tabs")
                    ?.takeIf { it.length() > 0 }
                    ?.optJSONObject(0)
                    ?.optJSONObject("tabRenderer")
                    ?.optJSONObject("content")
                    ?.optJSONObject("sectionListRenderer")
                    ?.optJSONArray("continuations")
                    ?.takeIf { it.length() > 0 }
                    ?.optJSONObject(0)
                    ?.optJSONObject("nextContinuationData")
                    ?.optString("continuation", "")
                // Falls back to the continuationContents path used by continuation responses when
                // the first-page path has no token.
                token = if (primary.isNullOrEmpty()) {
                    root.optJSONObject("continuationContents")
                        ?.optJSONObject("sectionListContinuation")
                        ?.optJSONArray("continuations")
                        ?.takeIf { it.length() > 0 }
                        ?.optJSONObject(0)
                        ?.optJSONObject("nextContinuationData")
                        ?.optString("continuation", "")
                } else primary
            } catch (e: JSONException) { e.printStackTrace() }
            catch (e: Exception) { e.printStackTrace() }
        }
        val next = token ?: ""
        // An empty or missing token ends the chain without submitting; the calling fetchPage frame
        // does that after this returns.
        if (next.isNotEmpty()) fetchPage(page + 1, next, accumulated, rawBatches)
    }

    private suspend fun submitPending(accumulated: ArrayList<PlaylistViewModel>,
                              rawBatches: ArrayList<String>) {
        // Resets first, so later refreshFromCache calls can start a new chain.
        syncing = false
        if (accumulated.size > 0) {
            val arr = JSONArray()
            for (b in rawBatches) arr.put(b)
            // Only raw fetched pages are stored, written before the fallback items are appended,
            // so they are never saved.
            AppComponents.prefs().prefs.encode("home_feed_cache", arr.toString())
            AppComponents.prefs().setStoredLong(System.currentTimeMillis())
        }
        if (cachedItems.isNotEmpty()) accumulated.addAll(cachedItems)
        // CacheError is sent only when neither fetched nor fallback items exist.
        if (accumulated.size == 0) {
            dispatchRequest(CacheError, true)
            return
        }
        promotePriorityItem(accumulated)
        dispatchRequest(ItemList(accumulated), true)
    }

    // Moves the first pinned or promoted item to the front of the list.
    private fun promotePriorityItem(items: ArrayList<PlaylistViewModel>) {
        var priority: PlaylistViewModel? = null
        // Only the first matching item is taken, e.g. [a, b, p, c] becomes [p, a, b, c].
        for (song in items) {
            if (song.dispatcher == Dispatcher.PRIMARY_WITH_ARTIST || song.dispatcher == Dispatcher.SECONDARY_WITH_ARTIST) { priority = song; break }
        }
        if (priority != null) {
            val pos = items.indexOf(priority)
            // indexOf finds the first equal element, and position 0 needs no move.
            if (pos > 0) { items.removeAt(pos); items.add(0, priority) }
        }
    }

    private suspend fun dispatchRequest(result: LoadResult, complete: Boolean) {
        withContext(Dispatchers.Main) {
            for (callback in callbacks) callback.RA(result)
            // Completing results drop every owner, so later results reach only owners registered
            // again.
            if (complete) callbacks.clear()
        }
    }

    fun scheduleCheck(attempt: Int, silent: Boolean) {
        // Each offline retry adds one to attempt, so attempts 0 through 4 run and the fifth call
        // returns.
        if (attempt >= 5) {
            return
        }
        AnalyticsTracker.logEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        val packageName = vD.Hb7tS1aD().packageName
        Mega.mainScope.launch {
            // Online and not silent, the package name is shown as a toast.
            if (isOffline()) scheduleCheck(attempt + 1, silent)
            else if (!silent) showMessage(packageName)
        }
    }

    companion object {
        @Volatile private var instance: SongSyncRepository? = null

        @JvmStatic fun instance(): SongSyncRepository {
            var inst = instance
            // Created lazily on first call and reused afterwards.
            if (inst == null) { inst = SongSyncRepository(); instance = inst }
            return inst
        }

        @JvmStatic fun isCacheFresh(): Boolean {
            val timestamp = AppComponents.prefs().prefs.decodeLong("home_feed_cache_time", 0L)
            // The window is 2 * 3600 * 1000 = 7,200,000 ms, so a save 90 minutes ago (5,400,000
            // ms) is fresh, and a missing timestamp of 0 is never fresh.
            return System.currentTimeMillis() - timestamp < 2 * 3600 * 1000
        }
    }
}
