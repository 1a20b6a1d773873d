// Stands in for Google datatransport's Priority (library code merged into app/core/CacheError).
package datatransport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
