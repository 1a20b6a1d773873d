// Stand-in for MyTracker SDK internals (named only by the library copy ads/bridge/DispatchTask):
package com.my.tracker.personalize

class PersonalizeApiClient {
    interface OnCompleteListener

    companion object {
        @JvmStatic
        fun Zqdyt(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, error: String?) {
        }

        @JvmStatic
        fun vrWfHO48(client: PersonalizeApiClient?, listener: OnCompleteListener?, request: PersonalizeRequest?, response: PersonalizeResponse?) {
        }
    }
}
