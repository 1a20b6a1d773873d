// Stands in for a kotlin-reflect metadata protobuf list message (QualifiedNameTable/VersionRequirementTable/Contract) (named only by library-only diagnostics/MessageBuilder).
package diagnostics;

import java.util.List;

public class Entries extends i2p.Q {
    public static final MessageParser PARSER = new MessageParser(0);
    public static final Entries DEFAULT_INSTANCE = new Entries();
    public i2p.PT unknownFields;
    public List elements;

    public Entries() {
    }

    public Entries(i2p.y0 builder) {
    }
}
