package com.music.player.mega.page.fragment.download

import android.os.Bundle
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
import com.facebook.appevents.ViewFinder
import com.music.player.mega.page.main.MainActivity
import com.work.media.tune.player.R
import app.ui.binding.HomeTabsBinding
import downloads.MixDownloadViewModel
import downloads.MixDownloadClickListener
import downloads.DownloadStateCallback
import adapters.DownloadPagerAdapter
import paging.TabPageCallback
import store.DownloadRegistry
import badge.DownloadBadge
import base.ActionCallback
import text.StringDecoder
import views.ViewInflater
import java.util.ArrayList

class MixDownloadFragment : ActionCallback<HomeTabsBinding>() {

    companion object {

        const val DEFAULT_VALUE = 0

        // Shows the download bar while any task exists and switches its texts between
        // the downloading and the paused state.
        @JvmStatic
        fun updateDownloadState(fragment: MixDownloadFragment, downloadingCount: Int, pausedCount: Int) {
            val total = pausedCount + downloadingCount
            fragment.requireBinding().divider.isVisible = total > 0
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

    var isPaused = false
    var songsTabSelected = true
    val items = ArrayList<Any>()
    val viewModel: MixDownloadViewModel by viewModels()

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): HomeTabsBinding {
        val view = ViewInflater.inflate(
            byteArrayOf(),
            byteArrayOf(), inflater, R.layout.fragment_mix_download, parent, false
        )
        var id = R.id.back
        val back = ViewFinder.findChildViewById(R.id.back, view) as ImageView?
        if (back != null) {
            id = R.id.count_content
            val countContent = ViewFinder.findChildViewById(R.id.count_content, view) as TextView?
            if (countContent != null) {
                id = R.id.download_state
                val downloadState = ViewFinder.findChildViewById(R.id.download_state, view) as TextView?
                if (downloadState != null) {
                    id = R.id.layout_downloading
                    val layoutDownloading = ViewFinder.findChildViewById(R.id.layout_downloading, view) as LinearLayout?
                    if (layoutDownloading != null) {
                        id = R.id.layout_title
                        if ((ViewFinder.findChildViewById(R.id.layout_title, view) as LinearLayout?) != null) {
                            id = R.id.mix_view
                            val mixView = ViewFinder.findChildViewById(R.id.mix_view, view)
                            if (mixView != null) {
                                id = R.id.tab_songs
                                val tabSongs = ViewFinder.findChildViewById(R.id.tab_songs, view) as LinearLayout?
                                if (tabSongs != null) {
                                    id = R.id.tab_videos
                                    val tabVideos = ViewFinder.findChildViewById(R.id.tab_videos, view) as LinearLayout?
                                    if (tabVideos != null) {
                                        id = R.id.title
                                        if ((ViewFinder.findChildViewById(R.id.title, view) as TextView?) != null) {
                                            id = R.id.view_pager
                                            val viewPager = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager2?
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

    override fun initView() {
        pageHost().setBarVisible(false)
        requireBinding().imageView.setOnClickListener(MixDownloadClickListener(this, 0))
        val pager = requireBinding().pager
        pager.adapter = DownloadPagerAdapter(this, false)
        pager.registerOnPageChangeCallback(TabPageCallback(this, 2))
        requireBinding().tabLayout.setOnClickListener(MixDownloadClickListener(this, 1))
        requireBinding().contentLayout.setOnClickListener(MixDownloadClickListener(this, 2))
        requireBinding().headerLayout.setOnClickListener(MixDownloadClickListener(this, 3))
        requireBinding().divider.setOnClickListener(MixDownloadClickListener(this, 4))
        updateTabSelection()
        // The lazy holder is read here but its value is not used.
        val registryLazy = DownloadRegistry.lazyInstance
        DownloadBadge.getInstance().setCount(0)
        (requireActivity() as MainActivity).refreshDownloadBadge()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    fun updateTabSelection() {
        requireBinding().tabLayout.isSelected = songsTabSelected
        requireBinding().contentLayout.isSelected = !songsTabSelected
    }

    override fun isFullScreen(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subtitleCallback = DownloadStateCallback(this, 0)
        viewModel.subtitleView.observe(viewLifecycleOwner, Observer { subtitleCallback(it) })
        val dividerCallback = DownloadStateCallback(this, 1)
        viewModel.divider.observe(viewLifecycleOwner, Observer { dividerCallback(it) })
    }

}
