// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime LazyStringList (named only by library-only diagnostics/*).
package i2p;

import java.util.List;

public interface AqC extends List<String> {
    AqC getUnmodifiableView();
}
