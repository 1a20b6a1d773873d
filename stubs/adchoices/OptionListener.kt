// Stands in for an ad SDK's AdChoices option listener (merged into app/dispatch/ClickDispatcher).
package adchoices

import options.Option

interface OptionListener {
    fun onOptionClick(option: Option?)
}
