// Stand-in for Google Mobile Ads (play-services-ads): the old formats.MediaView (named only by library copies).
package com.google.android.gms.ads.formats

import android.content.Context
import android.widget.FrameLayout

class MediaView(context: Context) : FrameLayout(context)
