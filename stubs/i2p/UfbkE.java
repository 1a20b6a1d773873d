// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime GeneratedMessageLite.ExtendableBuilder (named only by library-only diagnostics/*).
package i2p;

public abstract class UfbkE extends y0 {
    public final void wyZfODK(eGYoV message) {
    }
}
