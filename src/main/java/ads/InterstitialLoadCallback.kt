/*
 * Bridges the interstitial SDK's load callbacks to a suspended coroutine: each outcome resumes the
 * waiting continuation, with null on failure or with a new CachedAd on success.
 */
package ads

import app.AppComponents
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InterstitialLoadCallback(val owner: AdLoadContinuation, val config: AdConfig) : InterstitialAdLoadCallback() {
    
    override fun onAdFailedToLoad(error: LoadAdError) {
        // The error is not passed on, so the waiting code only sees null.
        super.onAdFailedToLoad(error)
        (owner as AdLoadContinuationImpl).onLoaded(null)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        
        // The ad is filed under the interstitial cache with the waterfall index from config, which
        // becomes its priority.
        val cachedAd = CachedAd(
            cache = AppComponents.adCache(),
            adIndex = config.index,
            ad = interstitialAd
        )
        (owner as AdLoadContinuationImpl).onLoaded(cachedAd)
    }
}

/** The continuation of the suspended load that waits for the ad. */
typealias AdLoadContinuation = CancellableContinuation<CachedAd?>

private typealias AdLoadContinuationImpl = CancellableContinuation<CachedAd?>

private fun AdLoadContinuationImpl.onLoaded(ad: CachedAd?) = resume(ad)

/** The cache interstitial ads go to. */
private fun AppComponents.adCache(): RewardedAdCache = RewardedAdCache.interstitial
