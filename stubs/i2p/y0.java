// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime GeneratedMessageLite.Builder (named only by library-only diagnostics/*).
package i2p;

public abstract class y0 implements PG2n47vw {
    public PT l = PT.l;

    @Override
    public Object clone() {
        // Returns this rather than a copy, unlike the library builder's clone.
        return this;
    }

    public U9xdZ UMBI2x7S() {
        return null;
    }

    public PG2n47vw Zqdyt(l7 input, XUV1W39 registry) throws P_2 {
        return this;
    }

    public y0 vrWfHO48(Q message) {
        return this;
    }
}
