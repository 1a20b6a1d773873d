// Stand-in for library internals under the names R8 gave them (named only by the library copy app/dispatch/TaskDispatcher): attaches a view to a container.
package containers

import android.view.View
import android.widget.FrameLayout

interface ContainerAttacher {
    fun placeInto(view: View?, container: FrameLayout?)
}
