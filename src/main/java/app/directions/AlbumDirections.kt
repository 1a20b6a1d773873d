package app.directions

import androidx.navigation.NavDirections
import app.live.AlbumNavArgs

/** The ways to the online album page (MixLiveAlbumFragment); see [AlbumNavArgs]. */
object AlbumDirections {

    /** From the live page: an album card of the feed, its [name], browse [id], [cover] and owner's browse id ([position] -1: no saved row). */
    @JvmStatic
    fun create(name: String, id: String, cover: String, ownerId: String, position: Int): NavDirections =
        AlbumNavArgs(id, name, cover, ownerId, position)

    /** From a saved album row (MenuItemDetail: [label] = browse id, [name] = album title, [title] = cover, [slot] = source type). */
    @JvmStatic
    fun build(slot: Int, label: String, name: String, title: String): NavDirections =
        AlbumNavArgs(label, name, title, "", slot)
}
