package app.entries;

import strings.StringDecoder;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's migration of the song database from version 1 to 2 (registered by the database builder). */
public final class EntryRegistrar extends Migration {
    /** Where {@link #register} sends each statement of the migration. */
    public interface EntrySink {
        void add(String sql);
    }

    public static final EntryRegistrar INSTANCE = new EntryRegistrar();

    public EntryRegistrar() {
        super(1, 2);
    }

    // The statements were stripped from the decompiled code (each decodes to ""), so the migration runs none of them
    // and stays the no-op it is; statements with text are executed in order.
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        register(sql -> {
            if (!sql.isEmpty()) {
                db.execSQL(sql);
            }
        });
    }

    // Adds each decoded entry to the sink; the first decoded value is discarded.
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
