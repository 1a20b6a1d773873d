// Stands in for a kotlin-reflect metadata protobuf message ProtoBuf.TypeParameter (named only by library-only diagnostics/DiagnosticReport).
package diagnostics;

public class Note extends i2p.eGYoV {
    public static final MessageParser PARSER = new MessageParser(0);
}
