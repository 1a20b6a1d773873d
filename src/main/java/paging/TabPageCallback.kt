package paging

import androidx.viewpager2.widget.ViewPager2
import com.music.player.mega.page.fragment.download.MixDownloadFragment

/** Page changes of the downloads page ([kind] 2): the songs or videos tab shows as selected. */
class TabPageCallback(private val fragment: MixDownloadFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 is the songs tab, and every other position counts as videos.
        fragment.songsTabSelected = position == 0
        fragment.updateTabSelection()
    }
}
