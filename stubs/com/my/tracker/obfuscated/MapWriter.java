// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class MapWriter {
    public static void writeMap(int field, Map<String, String> map, ByteArrayOutputStream buffer, OutputStream outputStream) throws IOException {
    }
}
