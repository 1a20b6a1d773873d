/*
 * Handles taps on the list screen's controls; the position given at construction picks the action.
 * Position 0 toggles the selected detail's enabled flag, saves it through the view model's graph
 * and updates the share icon. Positions 1 and 2 reload the fragment, and 3 or any other value
 * start playback of the current song list.
 */
package app.feed

import android.view.View
import prefs.AppConfig as MmkvPrefs
import app.ui.binding.VideoDetailBinding
import com.music.player.mega.page.fragment.list.CommonListFragment
import com.work.media.tune.player.R
import java.util.Collections

/**
 * Click handler for the list screen's buttons; [position] selects the action.
 */
class ListItemClickListener(
    val fragment: CommonListFragment,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (position) {
            0 -> {
                val viewModel = fragment.feedViewModel()
                val detail = viewModel.selectedState.value
                if (detail != null) {
                    detail.enabled = !detail.enabled
                    viewModel.appGraph.save(detail)
                }
                // The state is read again after saving so the icon follows the value it holds now.
                // When nothing is selected, the icon is left unchanged.
                val new = fragment.feedViewModel().selectedState.value
                if (new != null) {
                    fragment.binding<VideoDetailBinding>().shareIcon.setImageResource(
                        if (new.enabled) R.mipmap.notify_favorite_selected else R.mipmap.detail_like
                    )
                }
            }

            1 -> {
                fragment.reload()
            }

            2 -> {
                fragment.reload()
            }

            3 -> {
                // The items list must be non-null or !! throws, and an empty list does nothing. A
                // shuffled copy is played from index 0 after the stored int is set to 1.
                fragment.songList.differ.items!!.takeIf { it.isNotEmpty() }?.let { it ->
                    val list = it.toMutableList().apply { Collections.shuffle(this) }
                    MmkvPrefs.getInstance().setIntC(1)
                    fragment.navigate(PlaySongsAction(fragment, list, 0))
                }
            }

            else -> {
                // Plays the list in its current order, passing 1 where the shuffle branch passes
                // 0.
                fragment.songList.differ.items!!.takeIf { it.isNotEmpty() }?.let { it ->
                    fragment.navigate(PlaySongsAction(fragment, it, 1))
                }
            }
        }
    }
}
