// Stands in for a kotlin-reflect metadata protobuf message ProtoBuf.Annotation (named only by library-only diagnostics/DiagnosticReport).
package diagnostics;

public class Hint extends i2p.Q {
    public static final MessageParser PARSER = new MessageParser(0);
}
