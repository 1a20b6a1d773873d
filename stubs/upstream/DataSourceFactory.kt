// Stands in for media3's DataSource.Factory (library code merged into app/core/CacheError, kind 16).
package upstream

interface DataSourceFactory {
    fun createDataSource(): DataSource
}
