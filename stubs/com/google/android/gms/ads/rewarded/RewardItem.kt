// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: the reward of a rewarded ad.
package com.google.android.gms.ads.rewarded

class RewardItem(val amount: Int, val type: String)
