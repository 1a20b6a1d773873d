// Stands in for a kotlin-reflect metadata protobuf builder ProtoBuf.TypeAlias.Builder (named only by library-only diagnostics/DiagnosticReport).
package diagnostics;

public class DiagnosticReportBuilder extends i2p.UfbkE {
    /**
     * Copies nothing here; protobuf's mergeFrom copies the fields set in other.
     */
    public final void mergeFrom(DiagnosticReport other) {
    }
}
