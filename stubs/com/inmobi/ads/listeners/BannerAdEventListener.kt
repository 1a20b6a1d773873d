// Stand-in for the InMobi SDK (named only by its own listener adapter com/inmobi/media/l1): listener of banner ad events.
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner

abstract class BannerAdEventListener {
    open fun onAdFetchFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdDisplayed(ad: InMobiBanner) {}
    open fun onUserLeftApplication(ad: InMobiBanner) {}
    open fun onAdClicked(ad: InMobiBanner, params: Map<Any, Any>) {}
    open fun onAdFetchSuccessful(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onAdImpression(ad: InMobiBanner) {}
    open fun onAdLoadFailed(ad: InMobiBanner, status: InMobiAdRequestStatus) {}
    open fun onAdLoadSucceeded(ad: InMobiBanner, info: AdMetaInfo) {}
    open fun onRequestPayloadCreated(payload: ByteArray?) {}
    open fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus) {}
    open fun onAdDismissed(ad: InMobiBanner) {}
    open fun onRewardsUnlocked(ad: InMobiBanner, rewards: Map<Any, Any>) {}
}
