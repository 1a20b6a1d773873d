// Stand-in for MyTracker SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.my.tracker.recsys

class OfferRequest {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun UMBI2x7S(listener: OnCompleteListener?, request: OfferRequest?, offers: List<*>?, error: String?) {
        }
    }
}
