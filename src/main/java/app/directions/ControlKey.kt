package app.directions

import androidx.navigation.NavDirections
import app.live.AlbumNavArgs

/** The ways to the online album page (MixLiveAlbumFragment); see [AlbumNavArgs]. */
object ControlKey {

    /** From the live page: an album entry of the feed ([position] -1: none). */
    @JvmStatic
    fun create(selected: String, subtitle: String, url: String, imageUrl: String, position: Int): NavDirections =
        AlbumNavArgs(selected, subtitle, url, imageUrl, position)

    /** From a saved album row (MenuItemDetail: [label] = browse id, [name] = album title, [title] = cover, [slot] = source type). */
    @JvmStatic
    fun build(slot: Int, label: String, name: String, title: String): NavDirections =
        AlbumNavArgs(label, name, title, "", slot)
}
