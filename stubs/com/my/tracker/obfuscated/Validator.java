// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

public final class Validator {
    public static boolean isSet(int value) {
        return false;
    }

    public static boolean isSet(long value) {
        return false;
    }
}
