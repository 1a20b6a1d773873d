// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the AdMob mediation adapter (named by the SDK's own callback in ads/FullScreenCallback).
package com.google.ads.mediation

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter

abstract class AbstractAdViewAdapter : MediationInterstitialAdapter
