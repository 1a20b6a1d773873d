// Stand-in for Media3's DataSourceUtil (named only by the library copy ads/bridge/StreamDataLoader):
// closeQuietly does nothing here.
package datasource;

public final class DataSourceUtil {
    private DataSourceUtil() {
    }

    public static void closeQuietly(Object dataSource) {
    }
}
