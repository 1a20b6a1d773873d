package app.data.refresh;

import app.db.DatabaseCallback;

import app.storage.EntrySink;

import strings.StringDecoder;

public final class NoOpDatabaseCallback extends DatabaseCallback {
    public static final NoOpDatabaseCallback INSTANCE = new NoOpDatabaseCallback();

    @Override
    public final void onCreate(EntrySink entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onOpen(EntrySink entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onConfigure(EntrySink entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
