// Stands in for an ad SDK's AdChoices option entry (merged into app/dispatch/ClickDispatcher); no members are used.
package options

class Option
