package app.list

import app.model2.MenuItemDetail

/** A screen listing saved albums: opens the clicked album (FavoriteAlbumFragment). */
interface ItemClickListener {
    /**
     * Receives the album of the clicked row.
     */
    fun onItemClick(item: MenuItemDetail)
}

/** AlbumArtistAdapter's name for the album list owner. */
typealias AlbumListOwner = ItemClickListener
