/*
 * Hosts the downloading page as a two-page pager with a header row of views. createBinding
 * inflates the layout and hands its views to BannerPagerBinding. setupViews wires iconImage,
 * leftPanel and rightPanel to MixTabClickListener kinds 0, 1 and 2, installs
 * DownloadingPagerAdapter and keeps isFirstTab in step with the shown page. updateTabs reads
 * isFirstTab, so it must run after the flag changes.
 */
package com.music.player.mega.page.fragment.downloading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.downloading.MixTabClickListener
import app.downloading.DownloadingTabFragment
import app.ui.binding.BannerPagerBinding
import base.ActionCallback
import com.work.media.tune.player.R

/** The downloading page: running and paused downloads, songs on the first tab, videos on the second. */
class MixDownloadingFragment : ActionCallback<BannerPagerBinding>() {

    /** Whether the songs tab is the one shown. */
    var isFirstTab = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BannerPagerBinding {
        val view = inflater.inflate(R.layout.fragment_mix_downloading, container, false)
        // The views are passed by position, so the lookups must stay in the order of
        // BannerPagerBinding's constructor; the cast fails if the layout's root is not a
        // LinearLayout.
        return BannerPagerBinding(
            view as LinearLayout,
            view.findViewById<ImageView>(R.id.back),
            view.findViewById<View>(R.id.mix_view),
            view.findViewById<LinearLayout>(R.id.tab_songs),
            view.findViewById<LinearLayout>(R.id.tab_videos),
            view.findViewById<ViewPager2>(R.id.view_pager),
        )
    }

    override fun setupViews() {
        val binding = requireBinding()
        binding.iconImage.setOnClickListener(MixTabClickListener(this, 0))
        binding.leftPanel.setOnClickListener(MixTabClickListener(this, 1))
        binding.rightPanel.setOnClickListener(MixTabClickListener(this, 2))
        binding.viewPager.adapter = DownloadingPagerAdapter(this)
        // Every page change ends here, whatever caused it, so this callback is the one place where
        // isFirstTab follows the pager: page 0 sets it true, and page 1 sets it false.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                isFirstTab = position == 0
                updateTabs()
            }
        })
        // Sets the first selection before any page change: isFirstTab starts true, so leftPanel is
        // selected and rightPanel is not.
        updateTabs()
    }

    override fun isFullScreen(): Boolean = true

    /** Marks the selected tab. */
    fun updateTabs() {
        // The two flags are always opposite, so exactly one tab header shows as selected.
        requireBinding().leftPanel.isSelected = isFirstTab
        requireBinding().rightPanel.isSelected = !isFirstTab
    }
}

/** The two pages of the downloading page: DownloadingTabFragment with tab type 0 (songs) and 1 (videos). */
class DownloadingPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    /**
     * Each page gets a new DownloadingTabFragment whose tab type argument is its position, so page
     * 0 gets type 0 and page 1 gets type 1; FragmentStateAdapter itself re-creates and restores
     * these fragments.
     */
    override fun createFragment(position: Int): Fragment = DownloadingTabFragment().apply {
        arguments = android.os.Bundle().apply { putInt(DownloadingTabFragment.TAB_TYPE_ARG, position) }
    }
}
