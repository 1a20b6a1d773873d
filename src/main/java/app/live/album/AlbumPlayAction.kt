package app.live.album

import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment

/** The album page's header buttons: [kind] 0 plays the album from its first track, 1 shuffled; the tracks become the queue. */
class AlbumPlayAction(private val fragment: MixLiveAlbumFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val tracks = fragment.adapter.tracks()
        // An album with no tracks ignores both buttons.
        if (tracks.isEmpty()) return
        // Shuffle starts from a random track and plain play from track 0. Both hand over the whole
        // list as the queue.
        val first = if (kind == 1) tracks.random() else tracks[0]
        fragment.playlistViewModel().loadTracks(first, tracks, shuffle = kind == 1, onComplete = AlbumEventHandler(fragment, 0))
    }
}
