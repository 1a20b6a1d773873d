// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime Internal.EnumLite (named only by library-only diagnostics/*).
package i2p;

public interface Kv {
    int getNumber();
}
