// Stands in for a kotlin-reflect metadata protobuf AbstractParser (named only by library-only diagnostics/DiagnosticReport, RangeBuilder and MessageBuilder).
package diagnostics;

public class MessageParser {
    public MessageParser(int kind) {
    }

    public Object Zqdyt(i2p.l7 input, i2p.XUV1W39 registry) throws i2p.P_2 {
        return null;
    }
}
