// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

import java.io.IOException;
import java.io.OutputStream;

public final class AlbumSectionHolder {
    public interface Payload {
        String getContentType();

        void writeTo(OutputStream outputStream) throws IOException;
    }
}
