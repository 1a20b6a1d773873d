// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: callback of a full-screen ad load.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
