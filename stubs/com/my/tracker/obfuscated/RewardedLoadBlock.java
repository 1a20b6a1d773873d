// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

public final class RewardedLoadBlock {
    public static long toSeconds(long millis) {
        return 0;
    }
}
