// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
