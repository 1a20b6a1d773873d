/*
 * Links SDK ad events to one pending native-ad load: a failed load completes the shared deferred
 * with null, and a click is passed on to the held ad.
 */
package ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

class AdClickListener(
    private val callback: CompletableDeferred<CachedAd?>,
    private val holder: Ref.ObjectRef<CachedAd?>
) : AdListener() {
    override fun onAdClosed() {
        super.onAdClosed()
    }

    override fun onAdFailedToLoad(offer: LoadAdError) {
        super.onAdFailedToLoad(offer)
        callback.complete(null)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        // The holder is empty until the ad arrives, and clicks on an ad with no placement are
        // dropped.
        holder.element?.let {
            it.placement?.let { pl ->
                it.onAdClicked(pl)
            }
        }
    }
}
