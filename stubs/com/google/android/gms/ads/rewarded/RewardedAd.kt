// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: a rewarded ad: loads succeed, show() runs the content callbacks and grants the reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.StandInFullScreenAd

class RewardedAd private constructor(val adUnitId: String) : StandInFullScreenAd() {

    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        // Always grants 1 of type "reward", unlike server-set rewards.
        runShow { listener.onUserEarnedReward(RewardItem(1, "reward")) }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            deliver(adUnitId, { callback.onAdLoaded(RewardedAd(adUnitId)) }, callback::onAdFailedToLoad)
        }
    }
}
