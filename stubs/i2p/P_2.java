// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime InvalidProtocolBufferException (named only by library-only diagnostics/*).
package i2p;

import java.io.IOException;

public class P_2 extends IOException {
    public U9xdZ l;

    public P_2(String message) {
        super(message);
    }
}
