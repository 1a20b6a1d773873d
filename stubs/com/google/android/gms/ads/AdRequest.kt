// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: an ad request (carries nothing).
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
