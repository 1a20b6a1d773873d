/*
 * Passes each broadcast it receives to the networkStateListener of the activity that
 * currentActivity() returns, but only when that activity is a MainActivity that is not finishing
 * or destroyed.
 */
package com.music.player.mega.page.main.ma

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.appevents.vD
import com.music.player.mega.page.main.MainActivity

class MixConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val activity = vD.Hb7tS1aD().currentActivity() ?: return
        if (activity !is MainActivity) return
        if (activity.isDestroyed || activity.isFinishing) return

        ((activity as MainActivity).networkStateListener)?.onNetworkChanged()
    }
}
