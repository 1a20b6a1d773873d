package app.mix.live

import app.core.AppComponents
import app.list.ListState
import app.playlist.PlaylistViewModel
import app.prefs.MmkvPrefs
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment

class PlayFromQueueAction(
    private val fragment: MixLiveSongsListFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val prefs = MmkvPrefs.lazyHolder
                val playMode = 1
                AppComponents.getPrefs().setPlayMode(playMode)
                val state = fragment.viewModel.state.value
                if (state is ListState.Loaded) {
                    val items = state.info.items
                    if (items.isNotEmpty()) {
                        PlaylistViewModel.playQueue(
                            fragment.playlistViewModel,
                            items[0],
                            items,
                            true,
                            LiveSongsListObserver(fragment, 1),
                            8
                        )
                    }
                }
            }
            else -> {
                val state = fragment.viewModel.state.value
                if (state is ListState.Loaded) {
                    val items = state.info.items
                    if (items.isNotEmpty()) {
                        PlaylistViewModel.playQueue(
                            fragment.playlistViewModel,
                            items[0],
                            items,
                            false,
                            LiveSongsListObserver(fragment, 2),
                            12
                        )
                    }
                }
            }
        }
    }
}
