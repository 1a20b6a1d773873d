package album

import app.live.album.AlbumEventHandler
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment
import navigation.ControllerHolder

/** The album page's event bus: [ControllerHolder.of] (page) `.post(event)`. */
class AlbumEvents(private val page: MixLiveAlbumFragment) {
    /** An [AppSettings] makes the page's tracks the queue and plays the clicked one. */
    fun post(event: Any) {
        // Other event types are dropped silently.
        if (event !is AppSettings) return
        val tracks = page.adapter.tracks()
        // A position past the end of the list is ignored instead of throwing.
        val track = tracks.getOrNull(event.position) ?: return
        page.playlistViewModel().loadTracks(track, tracks, onComplete = AlbumEventHandler(page, 0))
    }
}

fun ControllerHolder.Companion.of(page: MixLiveAlbumFragment): AlbumEvents = AlbumEvents(page)
