package ads

import HfNtyF.eGYoV
import HfNtyF.qH3M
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
