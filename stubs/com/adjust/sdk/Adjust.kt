// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 4.x): records the config and the ad revenue it is given; no attribution until one is set.
package com.adjust.sdk

object Adjust {

    /** What the app gave (not part of the real API; for tests). */
    var config: AdjustConfig? = null
        private set
    val adRevenues = ArrayList<AdjustAdRevenue>()
    private var attribution: AdjustAttribution? = null

    /**
     * Only records; Adjust itself starts sending to its servers.
     */
    @JvmStatic
    fun onCreate(adjustConfig: AdjustConfig) {
        config = adjustConfig
        attribution = null
        adRevenues.clear()
    }

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) {
        adRevenues.add(adRevenue)
    }

    @JvmStatic
    fun getAttribution(): AdjustAttribution? = attribution

    /** As the SDK does when its server answers (not part of the real API; for tests). */
    fun changeAttribution(newAttribution: AdjustAttribution) {
        attribution = newAttribution
        config?.onAttributionChangedListener?.onAttributionChanged(newAttribution)
    }
}
