// Stand-in for the Adjust SDK (com.adjust.sdk:adjust-android 4.x): the install attribution and its listener.
package com.adjust.sdk

class AdjustAttribution {
    @JvmField var network: String? = null
}

fun interface OnAttributionChangedListener {
    fun onAttributionChanged(attribution: AdjustAttribution?)
}
