// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime CodedInputStream (named only by library-only diagnostics/*).
package i2p;

import java.io.IOException;

public abstract class l7 {
    public abstract int aASyOcI() throws IOException;

    public abstract int lK() throws IOException;

    public abstract U9xdZ irGcuCA(Object parser, XUV1W39 registry) throws IOException;

    public abstract int wyZfODK(int length) throws IOException;

    public abstract int Zqdyt();

    public abstract void vrWfHO48(int oldLimit);
}
