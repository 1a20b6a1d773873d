// Stands in for appcompat's TwilightManager.TwilightState (library code merged into app/core/CacheError, kind 1); no members are used.
package twilight

class TwilightState
