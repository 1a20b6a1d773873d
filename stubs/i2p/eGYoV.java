// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime GeneratedMessageLite.ExtendableMessage (named only by library-only diagnostics/*).
package i2p;

import java.io.IOException;

public abstract class eGYoV extends Q {
    public eGYoV() {
    }

    public eGYoV(UfbkE builder) {
    }

    public final int qyc() {
        return 0;
    }

    public final boolean irGcuCA() {
        return true;
    }

    public final boolean cxCIhoS(l7 input, qIC output, XUV1W39 registry, int tag) throws IOException {
        return false;
    }

    public final void lK() {
    }
}
