// Stands in for an ad SDK's AdChoices info object (the ad SDK code merged into app/dispatch/ClickDispatcher); no members are used.
package adchoices

class AdChoicesInfo
