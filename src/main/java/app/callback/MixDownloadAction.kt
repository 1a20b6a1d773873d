/*
 * Wraps a target, an index and a kind into a zero-argument callback. invoke dispatches on kind: 0
 * and 1 run perform and yield Unit, while any other kind reads a value parameter from a
 * Descriptor. The type target must have depends on kind, so a mismatched pair fails with a
 * ClassCastException at the cast.
 */
package app.callback

import app.nav.AddToPlaylistDirections
import app.connectivity.HostResolver
import app.descriptor.Descriptor
import app.descriptor.State
import app.function.Callback
import androidx.navigation.fragment.NavHostFragment as ControllerHolder
import app.startup.AppUtils
import com.music.player.mega.page.fragment.songlist.SongListFragment
import com.work.media.tune.player.R
import kotlin.jvm.internal.Lambda

// kind 0 opens the playlists page to add song [index], kind 1 finishes adding songs to a playlist,
// any other kind returns the value parameter at index
class MixDownloadAction(
    val target: Any,
    val index: Int,
    val kind: Int,
) : Lambda<Any>(0), Callback {
    /**
     * Kind 0 returns right after navigating; every other kind falls through to the adding path,
     * where target must be a SongListFragment.
     */
    fun perform() {
        when (kind) {
            0 -> {
                val controller = ControllerHolder.findNavController(target as MixDownloadSongsFragment)
                controller.navigate(AddToPlaylistDirections(index))
                return
            }
        }
        val id = index
        AppUtils.showToast(R.string.successfully_added)
        val fragment = target as SongListFragment
        fragment.finishAdding()
        val lazyHolder = HostResolver.getLazyInstance
        val current = lazyHolder.getCurrentEntry()
        // Here index doubles as a song id: only a currently playing entry with that id is starred
        // and written back, and this happens before the list refreshes.
        if (current != null && current.id == id) {
            current.starred = true
            lazyHolder.updateEntryIfCurrent(current)
        }
        fragment.refreshSongs()
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                perform()
                Unit
            }
            1 -> {
                perform()
                Unit
            }
            else -> {
                val descriptor = target as Descriptor
                val parameter = descriptor.valueParameters.get(index)
                parameter as State
            }
        }
    }
}
