package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.mix.live.PlayRequest
import app.mix.live.SongClickEvent
import com.music.player.mega.page.fragment.live.songs.MixLiveSongsListFragment

/**
 * Runs the song events of an online song list page: a clicked row or a picked song plays the list from it.
 * [controllerOf] is the navigation controller of any page.
 */
class ControllerHolder private constructor(private val page: MixLiveSongsListFragment) {

    /**
     * Other event types are ignored. A position out of range or an unmatched key hands null to
     * playFrom.
     */
    fun dispatch(event: Any) {
        when (event) {
            is SongClickEvent -> page.playFrom { items -> items.getOrNull(event.position) }
            is PlayRequest -> page.playFrom { items -> items.firstOrNull { it.key == event.nodes } }
        }
    }

    companion object {
        /**
         * Makes a new holder on each call; it keeps nothing but the page.
         */
        @JvmStatic
        fun find(page: MixLiveSongsListFragment): ControllerHolder = ControllerHolder(page)

        @JvmStatic
        fun controllerOf(page: Fragment): NavController = NavHostFragment.findNavController(page)
    }
}
