// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: listener of a mediation interstitial adapter.
package com.google.android.gms.ads.mediation

interface MediationInterstitialListener {
    fun onAdClosed(adapter: MediationInterstitialAdapter)
    fun onAdOpened(adapter: MediationInterstitialAdapter)
}
