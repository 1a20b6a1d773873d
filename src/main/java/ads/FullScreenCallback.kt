/*
 * Routes full-screen content events either to a CachedAd or to a mediation adapter's interstitial
 * listener, depending on which constructor built it. The mode in filterValue picks the route: 0, 1
 * and 2 come from CachedAd.show and behave identically here, while 3 marks the adapter route.
 */
package ads

import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

class FullScreenCallback : FullScreenContentCallback {
    
    /**
     * Modes 0 to 2 mean callbackData is a CachedAd and adPlacement an AdPlacement; mode 3 means an
     * adapter and its listener, and the casts below depend on this pairing.
     */
    val filterValue: Int
    val callbackData: Any
    val adPlacement: Any?

    constructor(ad: CachedAd, placement: AdPlacement, mode: Int) {
        this.filterValue = mode
        this.callbackData = ad
        this.adPlacement = placement
    }

    constructor(context: AbstractAdViewAdapter, listener: MediationInterstitialListener) {
        this.filterValue = 3
        this.callbackData = context
        this.adPlacement = listener
    }

    override fun onAdClicked() {
        when (filterValue) {
            0, 1, 2 -> {
                super.onAdClicked()
                (callbackData as CachedAd).onAdClicked(adPlacement as AdPlacement)
            }
            else -> super.onAdClicked()
        }
    }

    /**
     * Dismissal and failure both end the CachedAd flow through listener.onFinished, so the caller
     * cannot tell them apart.
     */
    override fun onAdDismissedFullScreenContent() {
        when (filterValue) {
            0, 1, 2 -> {
                super.onAdDismissedFullScreenContent()
                (callbackData as CachedAd).listener?.onFinished()
            }
            else -> (adPlacement as MediationInterstitialListener).onAdClosed(callbackData as AbstractAdViewAdapter)
        }
    }

    /**
     * On the adapter route, a show failure only reaches the base callback and the listener hears
     * nothing.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (filterValue) {
            0, 1, 2 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                (callbackData as CachedAd).listener?.onFinished()
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (filterValue) {
            0, 1, 2 -> {
                super.onAdShowedFullScreenContent()
                (callbackData as CachedAd).onAdShown(adPlacement as AdPlacement)
            }
            else -> (adPlacement as MediationInterstitialListener).onAdOpened(callbackData as AbstractAdViewAdapter)
        }
    }
}
