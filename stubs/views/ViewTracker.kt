// Stand-in for unidentified library internals (named only by the library copy app/network/ConnectivityTracker): a view tracker.
package views

import android.view.View

interface ViewTracker {
    fun isViewTracked(view: View): Boolean
}
