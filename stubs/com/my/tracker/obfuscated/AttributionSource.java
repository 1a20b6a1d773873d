// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

public final class AttributionSource {
    public static final class Entry {
        public String key;
        public String value;
    }
}
