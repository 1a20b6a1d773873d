// Stand-in for the IronSource SDK (named only by the library copy ads/bridge/DispatchTask):
package com.ironsource.mediationsdk.ads.nativead

class AdapterNativeAdData
