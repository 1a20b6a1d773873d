// Stand-in for Google Mobile Ads (play-services-ads), which cannot be had here: a banner ad view (the app only tests for it).
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context)
