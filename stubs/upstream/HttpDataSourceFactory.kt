// Stands in for media3's DefaultHttpDataSource.Factory (library code merged into app/core/CacheError, kind 16).
package upstream

class HttpDataSourceFactory : DataSourceFactory {
    /**
     * A bare DataSource with no HTTP behaviour.
     */
    override fun createDataSource(): DataSource = object : DataSource {}
}
