// Stand-in for InMobi SDK internals (named only by library code in app/ads/util/AdUtils): the ad controller's log tag.
package com.inmobi.ads.controllers

object a_2 {
    @JvmStatic
    fun j(): String = "a"
}
