// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime ExtensionRegistryLite (named only by library-only diagnostics/*).
package i2p;

public class XUV1W39 {
}
