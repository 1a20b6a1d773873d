// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime MessageLite (named only by library-only diagnostics/*).
package i2p;

public interface U9xdZ {
}
