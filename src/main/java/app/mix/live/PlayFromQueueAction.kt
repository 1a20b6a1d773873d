/*
 * Starts playback of the fragment's loaded songs from the first item, in one of two modes. Mode 0
 * first stores 1 through prefs().setIntC and passes true to loadTracks. Any other mode skips the
 * preference and passes false. Both modes give loadTracks a LiveSongsListObserver in mode 1 or 2,
 * which hands the value it receives to enqueueTracks.
 */
package app.mix.live

import app.core.AppComponents
import app.list.ListState
import app.playlist.PlaylistViewModel
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment

class PlayFromQueueAction(
    private val fragment: MixLiveSongsListFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val playMode = 1
                AppComponents.prefs().setIntC(playMode)
                // Nothing happens unless the view model holds a Loaded state with at least one
                // item.
                val state = fragment.viewModel.state.value
                if (state is ListState.Loaded) {
                    val items = state.info.items
                    if (items.isNotEmpty()) {
                        fragment.playlistViewModel().loadTracks(
                            items[0],
                            items,
                            true,
                            onComplete = LiveSongsListObserver(fragment, 1)
                        )
                    }
                }
            }
            else -> {
                val state = fragment.viewModel.state.value
                if (state is ListState.Loaded) {
                    val items = state.info.items
                    if (items.isNotEmpty()) {
                        fragment.playlistViewModel().loadTracks(
                            items[0],
                            items,
                            false,
                            onComplete = LiveSongsListObserver(fragment, 2)
                        )
                    }
                }
            }
        }
    }
}
