// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime ByteString.Output (named only by library-only diagnostics/*).
package i2p;

public final class Kmh {
    public PT DZlpwdO() {
        // Always null here, whereas the library returns the bytes written so far.
        return null;
    }
}
