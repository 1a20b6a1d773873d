// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime LazyStringArrayList (named only by library-only diagnostics/*).
package i2p;

import java.util.ArrayList;

public class Su7N0g extends ArrayList<String> implements AqC {
    public static final AqC d = new Su7N0g();

    public Su7N0g() {
    }

    /**
     * Ignores from and starts empty, whereas the library's copy constructor copies its strings.
     */
    public Su7N0g(AqC from) {
    }

    @Override
    public AqC getUnmodifiableView() {
        return this;
    }
}
