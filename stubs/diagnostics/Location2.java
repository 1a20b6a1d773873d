// Stands in for a kotlin-reflect metadata protobuf message ProtoBuf.Type (named only by library-only diagnostics/RangeBuilder and DiagnosticReport).
package diagnostics;

public class Location2 extends i2p.eGYoV {
    public static final MessageParser PARSER = new MessageParser(0);
    public static final Location2 DEFAULT_INSTANCE = new Location2();

    public static LocationBuilder newBuilder(Location2 prototype) {
        // Null here; protobuf gives a builder merged from prototype.
        return null;
    }
}
