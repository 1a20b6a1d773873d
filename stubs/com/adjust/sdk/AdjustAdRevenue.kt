// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 4.x): one ad revenue report.
package com.adjust.sdk

class AdjustAdRevenue(@JvmField val source: String) {
    @JvmField var revenue: Double? = null
    @JvmField var currency: String? = null
    @JvmField var adRevenueNetwork: String? = null

    fun setRevenue(revenue: Double?, currency: String?) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenueNetwork(adRevenueNetwork: String?) {
        this.adRevenueNetwork = adRevenueNetwork
    }
}
