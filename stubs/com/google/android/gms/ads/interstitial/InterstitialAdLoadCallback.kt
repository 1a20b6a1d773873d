// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: callback of an interstitial ad load.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
