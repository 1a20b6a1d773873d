// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: a mediation interstitial adapter (named by the SDK's own callback in ads/FullScreenCallback).
package com.google.android.gms.ads.mediation

interface MediationInterstitialAdapter
