// Stands in for a kotlin-reflect metadata protobuf message ProtoBuf.StringTable (named only by library-only diagnostics/MessageBuilder).
package diagnostics;

public class Batch extends i2p.Q {
    public static final MessageParser PARSER = new MessageParser(0);
    public static final Batch DEFAULT_INSTANCE = new Batch();
    public i2p.PT unknownFields;
    public i2p.AqC elements;

    public Batch() {
    }

    public Batch(i2p.y0 builder) {
    }
}
