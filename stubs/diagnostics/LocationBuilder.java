// Stands in for a kotlin-reflect metadata protobuf builder ProtoBuf.Type.Builder (named only by library-only diagnostics/RangeBuilder and DiagnosticReport).
package diagnostics;

public class LocationBuilder extends i2p.UfbkE {
    /**
     * Copies nothing here; protobuf's mergeFrom copies the fields set in other.
     */
    public final void mergeFrom(Location2 other) {
    }

    public final Location2 buildPartialLocation() {
        return null;
    }
}
