// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: options of a native ad load.
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
