// Stands in for AppLovin MAX's native ad (com.applovin.mediation.nativeAds.MaxNativeAd); no members are used.
package com.applovin.mediation.nativeAds

open class MaxNativeAd
