// Stands in for an ad SDK's click-through link action (library code merged into app/listener/ClickHandler, kind 28).
package linking

import android.content.Context

interface LinkAction {
    fun isHandled(): Boolean
    fun open(context: Context)
}
