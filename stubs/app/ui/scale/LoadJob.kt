// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): binds a native ad's views.
package app.ui.scale

import android.view.View

interface LoadJob {
    fun bind(view: View, views: List<Any?>, config: Any?, contentView: View)
}
