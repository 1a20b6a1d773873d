// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime CodedOutputStream (named only by library-only diagnostics/*).
package i2p;

import java.io.IOException;

public abstract class qIC {
    /**
     * These sizes are always 0 here, whereas the library's computed sizes are never below 1.
     */
    public static int Zqdyt(int field, int value) {
        return 0;
    }

    public static int wyZfODK(int field, U9xdZ message) {
        return 0;
    }

    public static int vrWfHO48(int value) {
        return 0;
    }

    public static qIC AfshBl(Kmh output, int bufferSize) {
        return null;
    }

    public abstract void cxCIhoS(int field, int value);

    public abstract void d(int field, U9xdZ message);

    public abstract void rf(PT bytes);

    public abstract void RA() throws IOException;
}
