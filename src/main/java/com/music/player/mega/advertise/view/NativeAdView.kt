/*
 * Shows a Google native ad inside this frame, in place of the splash binding's image. The splash
 * binding is inflated lazily and added as the only direct child in init. showAd destroys any
 * previously held ad, inflates the ad layout and checks that every required child exists. It then
 * registers those children as the ad's asset views, fills them from the ad and swaps the result
 * into the binding's frame layout. The nativeAd field is shared with onDetachedFromWindow, which
 * destroys the held ad.
 */
package com.music.player.mega.advertise.view

import android.content.Context
import com.facebook.appevents.vD
import androidx.viewbinding.ViewBindings
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.work.media.tune.player.R
import strings.StringDecoder
import util.PlayerUtils
import app.ui.binding.SplashBinding

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The ad currently bound. This view owns it: it is destroyed when showAd replaces it or when
     * the view is detached.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Inflation happens on first access, which is the init block below, so the binding exists
     * before any call to showAd.
     */
    @JvmField
    val bindingDelegate = lazy { SplashBinding.inflate(PlayerUtils.layoutInflater(context)) }

    private val binding: SplashBinding
        get() = bindingDelegate.value as SplashBinding

    /**
     * The binding root must be a child before showAd runs, because showAd writes into
     * binding.frameLayout and binding.imageView.
     */
    init {
        addView(binding.root)
    }

    fun showAd(ad: NativeAd) {
        // Releases the earlier ad before the field is overwritten. On the first call the field is
        // null and nothing is destroyed.
        nativeAd?.destroy()
        nativeAd = ad
        // With a null root, the layout params of the layout's root are not generated. The view
        // later gets default params from frameLayout.addView.
        val view = PlayerUtils.layoutInflater(context).inflate(R.layout.view_admob_native_ad_bottom, null, false)

        // Every child view is required; the id of the first missing one is reported below.
        var id = R.id.button
        val button: TextView? = vD.IP63(R.id.button, view)
        if (button != null) {
            id = R.id.content_layout
            // content_layout is only checked for presence and is not used afterwards.
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.content_layout) != null) {
                id = R.id.desc_text
                val descText: TextView? = vD.IP63(R.id.desc_text, view)
                if (descText != null) {
                    id = R.id.icon_image
                    val iconImage: ImageView? = vD.IP63(R.id.icon_image, view)
                    if (iconImage != null) {
                        id = R.id.media_view
                        val mediaView: MediaView? = vD.IP63(R.id.media_view, view)
                        if (mediaView != null) {
                            id = R.id.title_text
                            val titleText: TextView? = vD.IP63(R.id.title_text, view)
                            if (titleText != null) {
                                // This assumes the layout's root element is the SDK's NativeAdView
                                // class. Any other root throws ClassCastException here.
                                val adView = view as com.google.android.gms.ads.nativead.NativeAdView

                                // Registering each child as an asset view tells the SDK which view
                                // shows which asset. The casts below read these views back.
                                adView.headlineView = titleText
                                adView.bodyView = descText
                                adView.mediaView = mediaView
                                adView.callToActionView = button
                                adView.iconView = iconImage

                                (adView.headlineView as TextView).text = ad.headline
                                // Optional assets start hidden and are shown only if the ad
                                // supplies a value. Body and call-to-action stay INVISIBLE and
                                // keep their space, while the icon is GONE and collapses. For
                                // example, an ad with a null icon leaves the icon view taking no
                                // room.
                                adView.bodyView?.visibility = INVISIBLE
                                adView.callToActionView?.visibility = INVISIBLE
                                adView.iconView?.visibility = GONE

                                val body = ad.body
                                if (body != null) {
                                    adView.bodyView?.visibility = View.VISIBLE
                                    (adView.bodyView as TextView).text = body
                                }

                                val callToAction = ad.callToAction
                                if (callToAction != null) {
                                    adView.callToActionView?.visibility = View.VISIBLE
                                    (adView.callToActionView as TextView).text = callToAction
                                }

                                val icon = ad.icon
                                if (icon != null) {
                                    adView.iconView?.visibility = View.VISIBLE
                                    (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                                }

                                // Without media content the media view is left empty.
                                val mediaContent = ad.mediaContent
                                if (mediaContent != null) {
                                    adView.mediaView?.setMediaContent(mediaContent)
                                }

                                // Binding the ad comes last, after every asset view is registered
                                // and filled.
                                adView.setNativeAd(ad)

                                // The placeholder image is hidden, and any earlier ad view is
                                // removed first, so the frame holds exactly one ad view.
                                binding.imageView.visibility = GONE
                                binding.frameLayout.visibility = VISIBLE
                                binding.frameLayout.removeAllViews()
                                binding.frameLayout.addView(adView)
                                return
                            }
                        }
                    }
                }
            }
        }
        // id holds the first required child that was not found. For example, if button and
        // content_layout exist but desc_text does not, id is R.id.desc_text. getResourceName
        // returns the full "package:id/name" form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    /**
     * The ad view stays in the frame after detach, but its ad is destroyed. The field is cleared
     * so a later showAd has nothing left to destroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nativeAd?.destroy()
        nativeAd = null
    }


}
