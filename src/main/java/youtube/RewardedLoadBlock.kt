package youtube

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.MenuItemDetail
import app.sync.ApiClient
import com.music.player.mega.http.MixTuneJsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in user's playlists (MixYtbPlaylistFragment): [getVideoList] browses the account's library page
 * ([BROWSE_ID]) and posts one row per playlist to [playlists]: name and title = the playlist's title,
 * subtitle = its cover, label = its browse id. An empty list when the request fails.
 */
class RewardedLoadBlock : ViewModel() {

    val playlists = MutableLiveData<List<MenuItemDetail>>()

    fun getVideoList() {
        viewModelScope.launch(Dispatchers.IO) {
            val body = ApiClient().sendRequest(MixTuneJsonUtils.url(), false, { it.put("browseId", BROWSE_ID) }, null)
            val rows = ArrayList<MenuItemDetail>()
            if (body != null) {
                try {
                    collect(JSONObject(body), rows)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            playlists.postValue(rows)
        }
    }

    /** Every playlist card ([CARD]) anywhere in the answer, in order. */
    private fun collect(node: Any?, rows: ArrayList<MenuItemDetail>) {
        when (node) {
            is JSONObject -> {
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

    private fun toRow(card: JSONObject): MenuItemDetail? {
        val title = card.optJSONObject("title")?.optJSONArray("runs")?.optJSONObject(0)?.optString("text").orEmpty()
        val browseId = card.optJSONObject("navigationEndpoint")?.optJSONObject("browseEndpoint")?.optString("browseId")
        if (browseId.isNullOrEmpty()) return null
        val thumbnails = card.optJSONObject("thumbnailRenderer")?.optJSONObject("musicThumbnailRenderer")
            ?.optJSONObject("thumbnail")?.optJSONArray("thumbnails")
        val cover = thumbnails?.optJSONObject(thumbnails.length() - 1)?.optString("url").orEmpty()
        return MenuItemDetail(name = title, title = title, subtitle = cover, label = browseId)
    }

    companion object {
        /** The library page listing the user's playlists. */
        const val BROWSE_ID = "FEmusic_liked_playlists"
        const val CARD = "musicTwoRowItemRenderer"
    }
}
