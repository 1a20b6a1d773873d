// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): the view binder of a native ad renderer.
package binding

import android.view.View
import app.ui.scale.LoadJob

class NativeViewBinder(@JvmField val contentView: View, @JvmField val renderer: Renderer) {
    class Renderer(@JvmField val loadJob: LoadJob?, @JvmField val config: Any?)
}
