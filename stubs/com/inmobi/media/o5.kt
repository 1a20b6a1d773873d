// Stand-in for InMobi SDK internals (named only by library code in app/ads/util/AdUtils): an error handler.
package com.inmobi.media

interface o5 {
    fun a(event: b2)
}
