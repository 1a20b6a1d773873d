/*
 * Provides one shared Room callback. Its create, open and destructive-migration hooks each only
 * call StringDecoder.decode with two empty byte arrays and throw the result away, so the database
 * passed in is never touched.
 */
package app.data.refresh;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import strings.StringDecoder;

public final class NoOpDatabaseCallback extends RoomDatabase.Callback {
    public static final NoOpDatabaseCallback INSTANCE = new NoOpDatabaseCallback();

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void onDestructiveMigration(SupportSQLiteDatabase db) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
