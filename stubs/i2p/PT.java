// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime ByteString (named only by library-only diagnostics/*).
package i2p;

public abstract class PT {
    /**
     * Null here, whereas the library's empty ByteString is a real zero-length instance.
     */
    public static final PT l = null;

    public abstract int size();

    public abstract PT Zqdyt(PT other);
}
