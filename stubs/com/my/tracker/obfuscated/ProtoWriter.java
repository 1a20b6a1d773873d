// Stands in for MyTracker SDK internals (named only by library-only com/my/tracker/obfuscated/EventPayload).
package com.my.tracker.obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ProtoWriter {
    public static void writeString(int field, String value, OutputStream outputStream) throws IOException {
    }

    public static void writeInt(int field, int value, OutputStream outputStream) throws IOException {
    }

    public static void writeLong(int field, long value, OutputStream outputStream) throws IOException {
    }

    public static void writeFloat(int field, float value, OutputStream outputStream) throws IOException {
    }

    public static void writeDouble(int field, double value, OutputStream outputStream) throws IOException {
    }

    public static void writeBytes(int field, byte[] value, OutputStream outputStream) throws IOException {
    }

    public static void writeStrings(int field, String[] values, OutputStream outputStream) throws IOException {
    }

    public static void writeMessage(int field, ByteArrayOutputStream message, OutputStream outputStream) throws IOException {
    }
}
