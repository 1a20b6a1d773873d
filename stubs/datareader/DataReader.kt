// Stands in for media3's DataReader (library code merged into app/core/CacheError, kind 4); no members are used.
package datareader

interface DataReader
