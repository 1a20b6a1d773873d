package app.live.state

import app.model.ListItem

/** What the online album page (MixLiveAlbumFragment) shows: LiveViewModel's `items`. */
sealed class AlbumPageState

/** The album is being loaded. */
object EmptyState : AlbumPageState()

/** The album could not be loaded. */
object ErrorState : AlbumPageState()

/** The loaded album. */
class LoadedState(val content: AlbumContent) : AlbumPageState()

/** An album's header and tracks; [artist] is its owner (name, browse id). */
class AlbumContent(
    val title: String?,
    val coverUrl: String?,
    val artist: Artist?,
    val items: List<ListItem>
) {
    /**
     * The album's owner. The name is never null, while the browse id may be null.
     */
    class Artist(val name: String, val id: String?)
}
