package ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdLoadListener(
    val result: eGYoV,
    val entry: AdEntry
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)

        (result as qH3M).oTYx(null)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        super.onAdLoaded(ad)

        (result as qH3M).oTYx(CachedAd(RewardedAdCache.rewardedAdCacheE.value, entry.priority, ad))
    }
}

/** The continuation of the suspended load that waits for the ad (R8 names for kotlinx's CancellableContinuation). */
typealias eGYoV = CancellableContinuation<CachedAd?>

private typealias qH3M = CancellableContinuation<CachedAd?>

/** Resumes the waiting load with the ad, or null when none filled. */
private fun qH3M.oTYx(ad: CachedAd?) = resume(ad)
