// Stands in for a kotlin-reflect metadata protobuf message ProtoBuf.ValueParameter (named only by library-only diagnostics/RangeBuilder).
package diagnostics;

public class Range extends i2p.eGYoV {
    public static final MessageParser PARSER = new MessageParser(0);
    public static final Range DEFAULT_INSTANCE = new Range();
    public i2p.PT unknownFields;
    public int bitField0;
    public int startLine;
    public int startColumn;
    public Location2 start;
    public int endLine;
    public Location2 end;
    public int endColumn;

    public Range() {
    }

    public Range(i2p.UfbkE builder) {
        super(builder);
    }
}
