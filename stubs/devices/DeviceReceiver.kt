// Stand-in for ExoPlayer internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): AudioBecomingNoisyManager's receiver.
package devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

class DeviceReceiver(val owner: Any, val handler: Handler, val listener: DeviceListener) : BroadcastReceiver() {
    /**
     * Ignores every intent; ExoPlayer's tells the listener when audio becomes noisy.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
