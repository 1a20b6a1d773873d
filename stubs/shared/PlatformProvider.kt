// Stands in for Crashlytics' DevelopmentPlatformProvider (library code merged into app/core/CacheError, kind 18): its context.
package shared

class PlatformProvider(@JvmField val context: Any?)
