// Stands in for the obfuscated kotlin-reflect metadata protobuf runtime UninitializedMessageException (named only by library-only diagnostics/*).
package RPkYAS;

public class LuMw extends RuntimeException {
}
