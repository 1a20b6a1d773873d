package app.data.refresh;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import strings.StringDecoder;

public final class NoOpDatabaseCallback extends RoomDatabase.Callback {
    public static final NoOpDatabaseCallback INSTANCE = new NoOpDatabaseCallback();

    @Override
    public final void onCreate(SupportSQLiteDatabase entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onDestructiveMigration(SupportSQLiteDatabase entrySink) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
