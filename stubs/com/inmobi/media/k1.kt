// Stand-in for the InMobi SDK (named only by its own listener adapter com/inmobi/media/l1): the SDK's internal banner callbacks.
package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner

abstract class k1 {
    abstract fun a(ad: InMobiBanner, status: InMobiAdRequestStatus)
    abstract fun b(ad: InMobiBanner)
    abstract fun c(ad: InMobiBanner)
    abstract fun a(ad: InMobiBanner)
    abstract fun a(ad: InMobiBanner, rewards: Map<Any, Any>)
    abstract fun onAdClicked(ad: Any, params: Map<Any, Any>)
    abstract fun onAdFetchSuccessful(ad: Any, info: AdMetaInfo)
    abstract fun onAdImpression(ad: Any)
    abstract fun onAdLoadFailed(ad: Any, status: InMobiAdRequestStatus)
    abstract fun onAdLoadSucceeded(ad: Any, info: AdMetaInfo)
    abstract fun onImraidLog(ad: Any, data: String)
    abstract fun onRequestPayloadCreated(payload: ByteArray?)
    abstract fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus)
}
