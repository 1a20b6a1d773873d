// Stand-in for an R8-merged library helper class (named only by library copies, e.g. ads/bridge/StreamDataLoader):
// j = Media3 DataSourceUtil.closeQuietly.
package kotlin.jvm.internal;

public final class UfbkE {
    private UfbkE() {
    }

    public static void j(Object dataSource) {
    }
}
