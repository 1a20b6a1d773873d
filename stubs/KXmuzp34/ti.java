// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime ExtensionWriter (named only by library-only diagnostics/DiagnosticReport).
package KXmuzp34;

public class ti {
    public ti(i2p.eGYoV message) {
    }

    public final void D6oL(int end, i2p.qIC output) {
    }
}
