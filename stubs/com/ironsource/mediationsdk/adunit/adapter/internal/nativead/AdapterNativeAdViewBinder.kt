// Stand-in for the IronSource SDK (named only by the library copy ads/bridge/DispatchTask):
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

class AdapterNativeAdViewBinder
