// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): the view tracker of a native ad renderer.
package app.ui.scale

import android.view.View

object ViewTracker {
    @JvmStatic
    fun track(view: View, renderer: Any?) {
    }
}
