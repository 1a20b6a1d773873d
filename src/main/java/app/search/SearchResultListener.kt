package app.search

import app.model.ListItem

/** Where the search results' clicks go (SearchResultAdapter's listener: the search screen). */
interface SearchResultListener {
    /** A song of a songs section: play it. */
    fun onSongClick(item: ListItem)

    /** A video of a videos section: play it. */
    fun onVideoClick(item: ListItem)

    /** An album of an albums section: open its page. */
    fun onAlbumClick(item: ListItem)
}

/** A click on a song (kind 0) or a video (kind 1) of a search section (SongListAdapter's listener). */
class ResultListener(@JvmField val adapter: SearchResultAdapter, @JvmField val kind: Int) : (ListItem) -> Unit {
    /**
     * Only kind 0 counts as a song. Every other value, not just 1, goes to onVideoClick.
     */
    override fun invoke(item: ListItem) {
        when (kind) {
            0 -> adapter.listener.onSongClick(item)
            else -> adapter.listener.onVideoClick(item)
        }
    }
}
