package app.list

import app.model.ListItem

/** What an online song list page (MixLiveSongsListFragment) shows; LiveViewModel's `state`. */
sealed class ListState {

    /** The list is being fetched. */
    object Loading : ListState()

    /** The list could not be fetched. */
    object Error : ListState()

    /** The fetched list: its header and its songs. */
    class Loaded(val info: Info) : ListState()

    /** Header texts of a list and its entries; [owner] is its owner's run (name, browse id), if any. */
    class Info(
        val title: String?,
        val count: String?,
        val coverUrl: String?,
        val items: List<ListItem>,
        val owner: app.model.TrackInfo? = null
    )
}
