package app.entries;

import strings.StringDecoder;

import sink.EntrySink;
import registry.BaseRegistrar;

public final class EntryRegistrar extends BaseRegistrar {
    public static final EntryRegistrar INSTANCE = new EntryRegistrar();

    public EntryRegistrar() {
        super(1, 2);
    }

    // Adds each decoded entry to the sink; the first decoded value is discarded.
    @Override
    public final void register(EntrySink sink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sink.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
