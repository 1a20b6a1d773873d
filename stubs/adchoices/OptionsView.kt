// Stands in for an ad SDK's AdChoices options view (merged into app/dispatch/ClickDispatcher): the weak reference to its listener.
package adchoices

import java.lang.ref.WeakReference

class OptionsView(@JvmField val listenerRef: WeakReference<OptionListener?>)
