// Stand-in for InMobi SDK internals (named only by library code in app/ads/util/AdUtils): its logger.
package com.inmobi.media

interface d5 {
    fun b(tag: String, message: String)
    fun c(tag: String, message: String)
}
