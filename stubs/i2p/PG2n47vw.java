// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime MessageLite.Builder (named only by library-only diagnostics/*).
package i2p;

public interface PG2n47vw {
}
