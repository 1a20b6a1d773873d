package callback

import app.model2.MenuItemDetail

/** A page showing an online song list: a song row was clicked or picked; whether the list plays when it arrives. */
interface SongsListItemCallback {
    fun onSongClick(position: Int)
    fun onSongSelected(item: MenuItemDetail)
    fun isAutoPlay(): Boolean
}
