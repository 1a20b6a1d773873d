package app.live.feed

import app.model.ListItem

/** What the home feed (LiveFeedAdapter and its nested lists) reports to its screen. */
interface ItemListener {
    /** "More" of a list section: the section's first item, its items, title and row. */
    fun onListMoreClick(item: ListItem, items: List<Any?>, title: String, position: Int)
    /** "More" of a grid (songs) section. */
    fun onGridMoreClick(item: ListItem, items: List<Any?>, title: String, position: Int)
    /** An album/playlist card of a list section was clicked. */
    fun onCardClick(item: ListItem, items: ArrayList<ListItem>, title: String, position: Int)
    /** The menu button of a song in a grid section: its song sheet. */
    fun onSongMenuClick(item: ListItem)
    /** A song row of a grid section was clicked: play it with the section's songs. */
    fun onSongClick(item: ListItem, items: List<ListItem>, title: String, position: Int)
    /** The sign-in header row. */
    fun onSignInClick()
    /** The download button of a song in a grid section. */
    fun onSongDownloadClick(item: ListItem)
}
