// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: callback of a rewarded ad load.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdLoadCallback

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
