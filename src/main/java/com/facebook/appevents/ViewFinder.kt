package com.facebook.appevents

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view lookup of the decompiled pages under the name they use ([vD.IP63]). */
object ViewFinder {
    /** The view with [id] under [view], or null ([ViewBindings.findChildViewById]). */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, view: View): T? = ViewBindings.findChildViewById(view, id)
}
