// Stands in for datatransport's SchedulerConfig.ConfigValue (library code merged into app/core/CacheError).
package scheduling

class ConfigValue(val delta: Long?, val maxAllowedDelay: Long?, val flags: Set<*>?)
