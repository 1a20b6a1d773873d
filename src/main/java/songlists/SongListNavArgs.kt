package songlists

import android.os.Bundle
import androidx.navigation.NavDirections
import com.work.media.tune.player.R

/** Opens the songs of a list on the list page (CommonListFragment): a user playlist ([listId]), an artist, an album or, with [TYPE_FAVORITES] and -1, the favourites. */
data class SongListNavArgs(val listType: Int, val listId: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_mix_navi_common_list

    /**
     * A fresh Bundle is built on each read. The list page reads both ints under these keys.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putInt(KEY_LIST_TYPE, listType)
            putInt(KEY_LIST_ID, listId)
        }

    companion object {
        const val KEY_LIST_TYPE = "list_type"
        const val KEY_LIST_ID = "list_id"
        const val TYPE_PLAYLIST = 0
        /**
         * Kept apart from the playlist, artist and album types 0 to 2. The favourites go with list
         * id -1.
         */
        const val TYPE_FAVORITES = 1810
        const val TYPE_ARTIST = 1
        const val TYPE_ALBUM = 2
    }
}
