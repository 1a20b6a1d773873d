package adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.callback.MixDownloadSongsFragment
import app.callback.MixDownloadVideosFragment

/** The two pages of the downloads page: downloaded songs, downloaded videos. [flag] is kept as given. */
class DownloadPagerAdapter(fragment: Fragment, val flag: Boolean) : FragmentStateAdapter(fragment) {
    /**
     * Must match createFragment, which gives position 0 the songs page and every other position
     * the videos page.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) MixDownloadSongsFragment() else MixDownloadVideosFragment()
}
