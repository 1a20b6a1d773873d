// Stands in for an ad SDK's AdChoices icon view (merged into app/dispatch/ClickDispatcher): its click handler.
package adchoices

import android.content.Context

class AdIconView(@JvmField val clickHandler: ClickHandler) {
    interface ClickHandler {
        fun handle(info: AdChoicesInfo?, extra: Any?, context: Context)
    }
}
