/*
 * Handles clicks on the downloading screen's controls according to action. Action 0 goes back,
 * action 1 selects the first pager page, and any other value selects the second.
 */
package app.downloading

import app.ui.binding.BannerPagerBinding
import android.view.View
import com.music.player.mega.page.fragment.downloading.MixDownloadingFragment

class MixTabClickListener(val fragment: MixDownloadingFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                this.fragment.goBack()
            }
            1 -> {
                // Nothing happens if the first page is already selected. Otherwise the flag is set
                // first and the pager is moved, so updateTabs runs with the new state.
                if (!this.fragment.isFirstTab) {
                    this.fragment.isFirstTab = true
                    val binding = fragment.requireBinding() as BannerPagerBinding
                    val viewPager2 = binding.viewPager
                    viewPager2.setCurrentItem(0)
                    this.fragment.updateTabs()
                }
            }
            else -> {
                // This mirrors the branch above. Nothing happens when the second page is already
                // selected.
                if (this.fragment.isFirstTab) {
                    this.fragment.isFirstTab = false
                    val binding = fragment.requireBinding() as BannerPagerBinding
                    val viewPager2 = binding.viewPager
                    viewPager2.setCurrentItem(1)
                    this.fragment.updateTabs()
                }
            }
        }
    }
}
