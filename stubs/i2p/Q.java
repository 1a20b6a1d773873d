// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime GeneratedMessageLite (named only by library-only diagnostics/*).
package i2p;

public abstract class Q implements U9xdZ {
    public U9xdZ getDefaultInstanceForType() {
        return null;
    }

    public int UMBI2x7S() {
        return 0;
    }

    public PG2n47vw Zqdyt() {
        return null;
    }

    public PG2n47vw vrWfHO48() {
        return null;
    }

    public boolean isInitialized() {
        return true;
    }

    public void wyZfODK(qIC output) {
    }
}
