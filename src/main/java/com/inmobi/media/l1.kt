/*
 * Adapts banner ad callbacks, some of which arrive with the ad typed as Any, into calls on one
 * BannerAdEventListener, casting each ad to InMobiBanner first. Almost every override forwards
 * one-to-one to the matching listener method. onImraidLog instead finds a class by name through
 * reflection and hands it the listener, the banner and the log text. The wrapped listener is the
 * only state.
 */
package com.inmobi.media

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.listeners.BannerAdEventListener

/**
 * Listener for Ad Events
 * Forwards Ad Events to the specified [com.inmobi.ads.listeners.BannerAdEventListener].
 *
 * @param adEventListener - listener that you want Ad Events reported to.
 */
internal class l1(adEventListener: BannerAdEventListener): k1() {

    /**
     * The listener every forwarded callback reaches; as a JVM field, Java callers read it directly
     * with no getter.
     */
    @JvmField
    val a: BannerAdEventListener = adEventListener

    /**
     * The overloads of a are told apart only by their parameters: with a status it reports a
     * failed fetch, with the banner alone a dismissal, and with a rewards map unlocked rewards.
     */
    override fun a(ad: InMobiBanner, status: InMobiAdRequestStatus) {
        a.onAdFetchFailed(ad, status)
    }

    override fun b(ad: InMobiBanner) {
        a.onAdDisplayed(ad)
    }

    override fun c(ad: InMobiBanner) {
        a.onUserLeftApplication(ad)
    }

    override fun onAdClicked(ad: Any, params: Map<Any, Any>) {
        // The cast is unchecked, so an ad that is not an InMobiBanner throws ClassCastException
        // here; the other Any-typed callbacks behave the same way.
        a.onAdClicked(ad as InMobiBanner, params)
    }

    override fun onAdFetchSuccessful(ad: Any, info: AdMetaInfo) {
        a.onAdFetchSuccessful(ad as InMobiBanner, info)
    }

    override fun onAdImpression(ad: Any) {
        a.onAdImpression(ad as InMobiBanner)
    }

    override fun onAdLoadFailed(ad: Any, status: InMobiAdRequestStatus) {
        a.onAdLoadFailed(ad as InMobiBanner, status)
    }

    override fun onAdLoadSucceeded(ad: Any, info: AdMetaInfo) {
        a.onAdLoadSucceeded(ad as InMobiBanner, info)
    }

    /**
     * Hands the log line to the optional IMraidLog class, looked up by reflection.
     */
    override fun onImraidLog(ad: Any, data: String) {
        val banner = ad as InMobiBanner
        try {
            // If the class is absent, or has no matching method or no-argument constructor, the
            // exception is caught and printed, and the log line is dropped.
            val iMraidLog: Class<*> = Class.forName("IMraidLog");
            val method = iMraidLog.getDeclaredMethod("imraidLog", BannerAdEventListener::class.java,InMobiBanner::class.java,String::class.java)
            val instance = iMraidLog.newInstance()
            method.invoke(instance, a, banner, data)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * A null payload is passed through unchanged.
     */
    override fun onRequestPayloadCreated(payload: ByteArray?) {
        a.onRequestPayloadCreated(payload)
    }

    override fun onRequestPayloadCreationFailed(status: InMobiAdRequestStatus) {
        a.onRequestPayloadCreationFailed(status)
    }

    override fun a(ad: InMobiBanner) {
        a.onAdDismissed(ad)
    }
    override fun a(ad: InMobiBanner, rewards: Map<Any, Any>) {
        a.onRewardsUnlocked(ad,rewards)
    }
}
