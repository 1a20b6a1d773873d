/*
 * Builds the download page: a two-tab pager, a download bar with a count and a pause or resume
 * label, and click listeners on the header views. createBinding checks each required child of the
 * inflated layout. setupViews wires the pager and listeners, selects the tab held in
 * songsTabSelected and clears the download badge. onViewCreated observes MixDownloadViewModel's
 * LiveData, and the static updateDownloadState rewrites the bar's texts. setupViews,
 * updateTabSelection and updateDownloadState all reach views through requireBinding, so they rely
 * on the binding built by createBinding.
 */
package com.music.player.mega.page.fragment.download

import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.work.media.tune.player.R
import app.ui.binding.HomeTabsBinding
import downloads.MixDownloadViewModel
import downloads.MixDownloadClickListener
import downloads.DownloadStateCallback
import adapters.DownloadPagerAdapter
import paging.TabPageCallback
import store.DownloadRegistry
import com.music.player.mega.page.main.DownloadBadge
import base.ActionCallback
import strings.StringDecoder
import java.util.ArrayList

class MixDownloadFragment : ActionCallback<HomeTabsBinding>() {

    companion object {

        const val DEFAULT_VALUE = 0

        // Shows the download bar while any task exists and switches its texts between
        // the downloading and the paused state.
        @JvmStatic
        fun updateDownloadState(fragment: MixDownloadFragment, downloadingCount: Int, pausedCount: Int) {
            // The bar counts every task, not only the running ones. For example, 2 downloading and
            // 1 paused give a total of 3, and that total fills the tip.
            val total = pausedCount + downloadingCount
            fragment.requireBinding().divider.isVisible = total > 0
            // Any running task selects the downloading tip with the suspend label. Only when none
            // are running does the paused tip with the continue label appear, and this also
            // happens for a total of 0.
            if (downloadingCount > 0) {
                val quantityString = fragment.resources
                    .getQuantityString(R.plurals.downloading_count_tips_txt, total, total)
                fragment.requireBinding().countText.text = quantityString
                val string = fragment.getString(R.string.suspend)
                fragment.requireBinding().downloadStateText.text = string
            } else {
                val quantityString = fragment.resources
                    .getQuantityString(R.plurals.download_pause_count_tips_txt, total, total)
                fragment.requireBinding().countText.text = quantityString
                val string = fragment.getString(R.string.mix_continue)
                fragment.requireBinding().downloadStateText.text = string
            }
        }

    }

    /**
     * Cleared in onResume; no other shown code sets it.
     */
    var isPaused = false
    /**
     * Starts as true, so the songs tab is selected when setupViews first calls updateTabSelection.
     */
    var songsTabSelected = true
    val items = ArrayList<Any>()
    val viewModel: MixDownloadViewModel by viewModels()

    /**
     * Follows the same pattern as the other binding: id is updated before each lookup, so the
     * NullPointerException message ends with the missing child's name. layout_title and title are
     * checked only for presence and are not stored. The root must be a LinearLayout, or the cast
     * fails.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HomeTabsBinding {
        val view = inflater.inflate(R.layout.fragment_mix_download, parent, false
        )
        var id = R.id.back
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
        if (back != null) {
            id = R.id.count_content
            val countContent = ViewBindings.findChildViewById<TextView>(view, R.id.count_content)
            if (countContent != null) {
                id = R.id.download_state
                val downloadState = ViewBindings.findChildViewById<TextView>(view, R.id.download_state)
                if (downloadState != null) {
                    id = R.id.layout_downloading
                    val layoutDownloading = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_downloading)
                    if (layoutDownloading != null) {
                        id = R.id.layout_title
                        if ((ViewBindings.findChildViewById<View>(view, R.id.layout_title) as LinearLayout?) != null) {
                            id = R.id.mix_view
                            val mixView = ViewBindings.findChildViewById<View>(view, R.id.mix_view)
                            if (mixView != null) {
                                id = R.id.tab_songs
                                val tabSongs = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tab_songs)
                                if (tabSongs != null) {
                                    id = R.id.tab_videos
                                    val tabVideos = ViewBindings.findChildViewById<LinearLayout>(view, R.id.tab_videos)
                                    if (tabVideos != null) {
                                        id = R.id.title
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?) != null) {
                                            id = R.id.view_pager
                                            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
                                            if (viewPager != null) {
                                                val result = HomeTabsBinding(
                                                    view as LinearLayout, back, countContent, downloadState,
                                                    layoutDownloading, mixView, tabSongs, tabVideos, viewPager
                                                )
                                                return result
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ) + resourceName
        )
    }

    override fun setupViews() {
        mainActivity.setBarVisible(false)
        // Each of the five listeners gets this fragment and its own index, from 0 to 4.
        requireBinding().imageView.setOnClickListener(MixDownloadClickListener(this, 0))
        val pager = requireBinding().pager
        pager.adapter = DownloadPagerAdapter(this, false)
        // Page changes are reported to TabPageCallback, which holds this fragment.
        pager.registerOnPageChangeCallback(TabPageCallback(this, 2))
        requireBinding().tabLayout.setOnClickListener(MixDownloadClickListener(this, 1))
        requireBinding().contentLayout.setOnClickListener(MixDownloadClickListener(this, 2))
        requireBinding().headerLayout.setOnClickListener(MixDownloadClickListener(this, 3))
        requireBinding().divider.setOnClickListener(MixDownloadClickListener(this, 4))
        // Applies songsTabSelected to the tab views after all listeners are set.
        updateTabSelection()
        // The lazy holder is read here but its value is not used.
        val registryLazy = DownloadRegistry.lazyInstance
        // The badge count is zeroed before the activity is asked to refresh its badge.
        DownloadBadge.count = 0
        mainActivity.refreshDownloadBadge()
    }

    override fun onResume() {
        super.onResume()
        // Reset each time the fragment returns to the foreground.
        isPaused = false
    }

    /**
     * Keeps the two tab views mutually exclusive: exactly one of tabLayout and contentLayout is
     * selected at a time.
     */
    fun updateTabSelection() {
        requireBinding().tabLayout.isSelected = songsTabSelected
        requireBinding().contentLayout.isSelected = !songsTabSelected
    }

    override fun isFullScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subtitleCallback = DownloadStateCallback(this, 0)
        // Both observers use viewLifecycleOwner, so they stop delivering once the view is
        // destroyed. Each callback gets this fragment and its own index.
        viewModel.subtitleView.observe(viewLifecycleOwner, Observer { subtitleCallback(it) })
        val dividerCallback = DownloadStateCallback(this, 1)
        viewModel.divider.observe(viewLifecycleOwner, Observer { dividerCallback(it) })
    }

}

// The download bar's texts under the names the page uses: count_content and download_state.
private val HomeTabsBinding.countText get() = titleView
/**
 * These properties are private to this file, so only code here, such as updateDownloadState, uses
 * these names.
 */
private val HomeTabsBinding.downloadStateText get() = subtitleView
