package ads

import app.AppComponents
import app.startup.AppUtils

/**
 * An ad scene: a screen or slot where an ad is shown. [id] is the suffix of the scene's analytics events,
 * [cache] the ad cache (format) the scene takes its ads from. Screens name their native-ad scene through
 * getPrimaryAdPlacement()/getSecondaryAdPlacement() and the scenes of the next step (preloaded) through getPages().
 */
class AdPlacement(val id: String, private val cacheRef: () -> RewardedAdCache) {

    /**
     * Read through the function on every access, so building a scene never touches
     * RewardedAdCache.
     */
    val cache: RewardedAdCache
        get() = cacheRef()

    /** Ads are shown only to users who have bought neither premium nor ad-free. */
    fun isReady(): Boolean = !AppComponents.prefs().isPremium() && !AppUtils.isAdFree()

    /**
     * instance is built with the companion; every other scene is lazy and is built on the first
     * read of .value.
     */
    companion object {
        /** Native ad of the clean-cache page. */
        @JvmField
        val instance = AdPlacement("clean") { RewardedAdCache.native }

        /** Native ad under the player. */
        @JvmField
        val player = lazy { AdPlacement("player") { RewardedAdCache.native } }

        /** Native ad of the pages scoped to the playlist view model. */
        @JvmField
        val scoped = lazy { AdPlacement("scoped") { RewardedAdCache.native } }

        /** Native ads at the top and bottom of the language page. */
        @JvmField
        val topPlacement = lazy { AdPlacement("top") { RewardedAdCache.native } }

        // The bottom native ad of the language page, drawn from the same native cache as the top
        // slot.
        @JvmField
        val bottomPlacement = lazy { AdPlacement("bottom") { RewardedAdCache.native } }

        /** Full-screen ad shown when leaving the scan page. */
        @JvmField
        val scanPlacement = lazy { AdPlacement("scan") { RewardedAdCache.interstitial } }

        /** Full-screen ad shown on the next step (language choice, scan result). */
        @JvmField
        val defaultPlacement = lazy { AdPlacement("default") { RewardedAdCache.interstitial } }

        /** Rewarded ad that unlocks a download or adds listening time. */
        @JvmField
        val rewardedPlacement = lazy { AdPlacement("reward") { RewardedAdCache.rewarded } }

        /** App-open ad of the start screen (LoadingActivity). */
        @JvmField
        val appOpenPlacement = lazy { AdPlacement("open") { RewardedAdCache.fullPage } }
    }
}
