/*
 * Drives a language-choice screen whose mode is read from its arguments. When the mode is enabled,
 * the default ad placement goes into the page list, the thumbnail is hidden and the label reads
 * next step. Otherwise the list stays empty and the label reads OK. createBinding checks the
 * required children and builds an ItemAdSongBinding. setupViews fills a two-column list from
 * LanguageAdapter and attaches click handlers. The native ad view is built lazily on first
 * request.
 */
package com.music.player.mega.page.fragment.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemAdSongBinding
import base.ActionCallback
import androidx.viewbinding.ViewBinding
import dispatch.AdViewProvider
import app.startup.AnalyticsTracker
import languages.ClickHandler
import languages.LanguageAdapter
import strings.StringDecoder
import ads.AdPlacement
import app.player.ui.BaseMusicFragment
import com.facebook.appevents.vD
import com.music.player.mega.advertise.view.NativeAdView
import com.work.media.tune.player.R

class ChooseLanguageFragment : BaseMusicFragment<ItemAdSongBinding>() {

    var adapter: LanguageAdapter? = null
    var showNextStep = false
    /**
     * getPages returns this same list rather than a copy, so later additions are seen by its
     * callers.
     */
    val selectedLanguages = ArrayList<AdPlacement>()
    /**
     * The provider runs only on the first provideNativeAdView call, where the result is cast to
     * NativeAdView.
     */
    val nativeAdView = lazy(AdViewProvider(this, 12))

    override fun onVisibility(visible: Boolean) {
        // Passes false to the base class regardless of the reported value.
        super.onVisibility(false)
    }

    override fun provideNativeAdView(): NativeAdView {
        return nativeAdView.value as NativeAdView
    }

    override fun keepAlive(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always supply them.
        val arguments: Bundle = requireArguments()
        val page = ChooseLanguageArgs.fromBundle(
            arguments
        )
        // Read once at creation. isNextStepShown, getPages and setupViews all depend on this
        // value.
        showNextStep = page.enabled
        if (showNextStep) {
            selectedLanguages.add(AdPlacement.defaultPlacement.value)
        }
        AnalyticsTracker.logEventFor(
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    override fun getPrimaryAdPlacement(): AdPlacement {
        return AdPlacement.topPlacement.value
    }


    override fun isNextStepShown(): Boolean {
        return showNextStep
    }

    override fun getSecondaryAdPlacement(): AdPlacement {
        return AdPlacement.bottomPlacement.value
    }

    override fun getPages(): List<AdPlacement> {
        return selectedLanguages
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_choose_language,
            container,
            false
        )
        // Each required child is looked up in turn; a missing one is reported by its resource name.
        var id = R.id.back
        // The outer back layout and the title are only checked for presence. The binding keeps the
        // root, back image, ad view, next-step text and list.
        if (vD.IP63(R.id.back, view) as LinearLayout? != null) {
            id = R.id.back_image
            val backImage = vD.IP63(R.id.back_image, view) as AppCompatImageView?
            if (backImage != null) {
                id = R.id.native_ad_view
                val adView = vD.IP63(R.id.native_ad_view, view) as NativeAdView?
                if (adView != null) {
                    id = R.id.next_step
                    val nextStep = vD.IP63(R.id.next_step, view) as TextView?
                    if (nextStep != null) {
                        id = R.id.recycler_view
                        val recyclerView = vD.IP63(R.id.recycler_view, view) as RecyclerView?
                        if (recyclerView != null) {
                            id = R.id.title
                            if (vD.IP63(R.id.title, view) as TextView? != null) {
                                return ItemAdSongBinding(
                                    view as ConstraintLayout,
                                    backImage,
                                    adView,
                                    nextStep,
                                    recyclerView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // The message is a decoded prefix plus the full name of the first missing view. For
        // example, a layout without native_ad_view reports that id after back and back_image were
        // found.
        throw NullPointerException(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName
        )
    }

    override fun setupViews() {
        playlistViewModel().setLoading(false)
        val item = binding
        adapter = LanguageAdapter(this)
        // A span count of 2 lays the entries out in two columns.
        val layoutManager: GridLayoutManager = GridLayoutManager(requireContext(), 2)
        item.relatedRecycler.setLayoutManager(layoutManager)
        item.relatedRecycler.setAdapter(adapter)
        item.songTitleText.setOnClickListener(ClickHandler(this, 0))
        // In next-step mode this view is hidden, but its click handler is still attached on the
        // next line.
        item.thumbnailImage.setVisibility(if (showNextStep) View.GONE else View.VISIBLE)
        item.thumbnailImage.setOnClickListener(ClickHandler(this, 1))
        // For example, enabled arguments give the next_step string and a hidden thumbnail.
        // Otherwise the view shows the ok string and a visible thumbnail.
        item.songTitleText.text = if (showNextStep) {
            getString(R.string.next_step)
        } else {
            getString(R.string.ok)
        }
    }

}
