// Stands in for an ad SDK's link opener (library code merged into app/listener/ClickHandler, kind 28).
package web

import android.content.Context

object LinkOpener {
    @JvmStatic
    fun open(url: String, a: Any?, b: Any?, c: Any?, context: Context) {
    }
}
