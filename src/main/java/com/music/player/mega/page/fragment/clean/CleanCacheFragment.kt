/*
 * Shows a full-screen cache cleaning page with a native ad. createBinding inflates the layout and
 * checks its required children before wrapping them in NativeAdCardBinding. setupViews then hides
 * the activity bar, spins the image and starts the clean task in CacheManager. onViewCreated
 * observes the view model's cacheSize LiveData and hands each value to a callback. Whether an ad
 * is loaded or counted as visible depends only on iconView's visibility, and the ad view is built
 * lazily on first request.
 */
package com.music.player.mega.page.fragment.clean

import android.os.Bundle
import com.facebook.appevents.ViewFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.music.player.mega.advertise.view.NativeAdView
import com.work.media.tune.player.R
import app.ui.binding.NativeAdCardBinding
import app.fragment.viewmodel.CacheManager
import app.listener.ClickHandler
import base.ActionCallback
import strings.StringDecoder
import ads.AdPlacement
import app.dispatch.MultiCallback
import callbacks.MultiProvider
import app.player.ui.BaseMusicFragment

class CleanCacheFragment : BaseMusicFragment<NativeAdCardBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the rotation started in setupViews and stays null until that method runs.
     */
    var spinAnimation: RotateAnimation? = null
    /**
     * Scoped to this fragment by viewModels(), so setupViews and the cacheSize observer share one
     * instance.
     */
    private val viewModel: CacheManager by viewModels()
    /**
     * Built by the MultiProvider delegate on first read, which happens through
     * provideNativeAdView.
     */
    private val nativeAdView: NativeAdView by lazy(MultiProvider(this, 9))

    override fun getPrimaryAdPlacement(): AdPlacement = AdPlacement.instance

    override fun provideNativeAdView(): NativeAdView? = nativeAdView

    /**
     * Each lookup first stores its id, so when a child is missing, the thrown message ends with
     * that child's resource name. The title view is only checked for presence and is not passed to
     * the binding. The root must be a ConstraintLayout, or the cast fails.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): NativeAdCardBinding {
        val view = inflater.inflate(R.layout.fragment_clean_cache, parent, false
        )
        var id = R.id.back
        val back = ViewFinder.findChildViewById(R.id.back, view) as LinearLayout?
        if (back != null) {
            id = R.id.back_image
            val backImage = ViewFinder.findChildViewById(R.id.back_image, view) as AppCompatImageView?
            if (backImage != null) {
                id = R.id.clean_desc
                val cleanDesc = ViewFinder.findChildViewById(R.id.clean_desc, view) as TextView?
                if (cleanDesc != null) {
                    id = R.id.clean_image
                    val cleanImage = ViewFinder.findChildViewById(R.id.clean_image, view) as ImageView?
                    if (cleanImage != null) {
                        id = R.id.clean_size
                        val cleanSize = ViewFinder.findChildViewById(R.id.clean_size, view) as TextView?
                        if (cleanSize != null) {
                            id = R.id.native_ad_view
                            val adView = ViewFinder.findChildViewById(R.id.native_ad_view, view) as NativeAdView?
                            if (adView != null) {
                                id = R.id.title
                                if ((ViewFinder.findChildViewById(R.id.title, view) as TextView?) != null) {
                                    val result = NativeAdCardBinding(
                                        view as ConstraintLayout, back, backImage, cleanDesc,
                                        cleanImage, cleanSize, adView
                                    )
                                    return result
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
        requireBinding().contentLayout.setOnClickListener(ClickHandler(this, 21))
        // Turns from 0 to 359.5 degrees around the view's center, with the pivot at 0.5 of its own
        // width and height, at a constant rate over 1300 ms. No repeat count is set, so it plays
        // one turn.
        spinAnimation = RotateAnimation(
            0f, 359.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1300L
            requireBinding().imageView.startAnimation(this)
        }
        // Called after the animation has started, so the spin is already running while the task
        // works.
        viewModel.runCleanTask()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cacheSizeCallback = MultiCallback(this, 9)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.cacheSize.observe(viewLifecycleOwner, Observer { cacheSizeCallback(it) })
    }

    /**
     * The complement of isAdVisible. While iconView is shown, no ad load is requested and the ad
     * counts as visible; once iconView is hidden, the reverse holds.
     */
    override fun shouldLoadAd(): Boolean {
        return !requireBinding().iconView.isVisible
    }

    override fun isAdVisible(): Boolean {
        return requireBinding().iconView.isVisible
    }

    override fun onVisibility(visible: Boolean) {
        super.onVisibility(false)
    }

    override fun isFullScreen(): Boolean = true
}
