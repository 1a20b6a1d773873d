// Stands in for a Facebook SDK feature class used as a crash-guard key, under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package tracking

class TrackingFeature
