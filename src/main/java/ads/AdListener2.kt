package ads

/**
 * What a shown ad reports to whoever asked for it (CachedAd.listener). Callers implement the ad-side names
 * (opened, closed, impression, loaded, failed); the show-side names CachedAd calls map onto them.
 */
interface AdListener2 {
    fun onAdOpened()
    fun onAdClosed()
    fun onAdImpression()
    fun onAdLoaded()
    fun onAdFailed()

    /**
     * The defaults forward to the ad-side callbacks, and clicks and rewards are ignored unless an
     * implementer overrides them.
     */
    fun onImpression() = onAdImpression()

    fun onShown() = onAdOpened()

    /** The ad went away: closed, or it could not be shown. */
    fun onFinished() = onAdClosed()

    fun onClicked() {}

    fun onRewarded() {}
}

typealias AdShowListener = AdListener2
