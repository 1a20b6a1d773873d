// Stands in for an ad SDK's AdChoices option listener (merged into app/dispatch2/ClickDispatcher).
package adchoices

import options.Option

interface OptionListener {
    fun onOptionClick(option: Option?)
}
