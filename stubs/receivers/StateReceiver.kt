// Stand-in for ExoPlayer internals under the names R8 gave them (named only by the library copy app/network/ConnectivityTracker): AudioBecomingNoisyManager's receiver (the app-bundled copy).
package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler

class StateReceiver(val owner: Any, val handler: Handler, val listener: ReceiverListener) : BroadcastReceiver() {
    /**
     * Does nothing, whereas ExoPlayer's receiver notifies the listener on an audio-becoming-noisy
     * broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
    }
}
