package youtube

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ListItem
import app.sync.ApiClient
import com.music.player.mega.http.MixTuneJsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user's playlists (MixYtbPlaylistFragment): [getVideoList] browses the account's library page
 * ([BROWSE_ID]) with the session's headers and posts one row per playlist to [playlists]: title, subtitle (its
 * second line), cover ([ListItem.artist]) and browse id ([ListItem.sourceUrl]). Null when the request fails.
 */
class RewardedLoadBlock : ViewModel() {

    val playlists = MutableLiveData<List<ListItem>?>()

    fun getVideoList() {
        // Runs on the IO threads, hence postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val body = ApiClient().sendRequest(MixTuneJsonUtils.url(), false, { it.put("browseId", BROWSE_ID) }, null)
            // A failed request (null body) posts null. An answer with no cards posts an empty
            // list.
            playlists.postValue(body?.let { parse(it) })
        }
    }

    /** The playlist rows of the answer [body], or null when it is not JSON. */
    private fun parse(body: String): List<ListItem>? = try {
        // Any parse error gives null, the same as a failed request.
        ArrayList<ListItem>().also { collect(JSONObject(body), it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** Every playlist card ([CARD]) anywhere in the answer, in order. */
    private fun collect(node: Any?, rows: ArrayList<ListItem>) {
        when (node) {
            is JSONObject -> {
                // A card is taken whole, and its inner objects are not searched for more cards.
                val card = node.optJSONObject(CARD)
                if (card != null) {
                    toRow(card)?.let { rows.add(it) }
                    return
                }
                for (key in node.keys()) collect(node.opt(key), rows)
            }
            is JSONArray -> for (i in 0 until node.length()) collect(node.opt(i), rows)
        }
    }

    private fun toRow(card: JSONObject): ListItem? {
        val title = card.optJSONObject("title")?.optJSONArray("runs")?.optJSONObject(0)?.optString("text").orEmpty()
        val runs = card.optJSONObject("subtitle")?.optJSONArray("runs")
        // All subtitle runs are joined with no separator. For example "Playlist", " • ", "12
        // songs" gives "Playlist • 12 songs".
        val subtitle = (0 until (runs?.length() ?: 0)).joinToString("") { runs!!.optJSONObject(it)?.optString("text").orEmpty() }
        val browseId = card.optJSONObject("navigationEndpoint")?.optJSONObject("browseEndpoint")?.optString("browseId")
        // Cards without a browse id cannot be opened, so they are dropped.
        if (browseId.isNullOrEmpty()) return null
        val thumbnails = card.optJSONObject("thumbnailRenderer")?.optJSONObject("musicThumbnailRenderer")
            ?.optJSONObject("thumbnail")?.optJSONArray("thumbnails")
        // Takes the last thumbnail's url. An empty or missing list gives "", since
        // optJSONObject(-1) is null.
        val cover = thumbnails?.optJSONObject(thumbnails.length() - 1)?.optString("url").orEmpty()
        return ListItem(title = title, subtitle = subtitle, thumbnailUrl = cover, url = browseId)
    }

    companion object {
        /** The library page listing the user's playlists. */
        const val BROWSE_ID = "FEmusic_liked_playlists"
        const val CARD = "musicTwoRowItemRenderer"
    }
}
