// Stand-in for the InMobi SDK (named only by library copies, e.g. app/dispatch/TaskDispatcher): a native ad.
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup

class InMobiNative {
    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup, width: Int): View? = null
}
