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

    /** Header texts of a list and its entries. */
    class Info(
        val title: String?,
        val count: String?,
        val coverUrl: String?,
        val items: List<ListItem>
    )
}
