// Stands in for the Facebook SDK's R8-merged cloudbridge settings callbacks under their renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package cloudbridge

class SettingsCallbacks(@JvmField val kind: Int)
