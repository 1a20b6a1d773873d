package app.core;

import strings.StringDecoder;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SqlQueryProvider extends SharedSQLiteStatement {
    // A SharedSQLiteStatement of a DAO; its SQL was stripped and nothing in the app uses it.
    public final int kind;

    public SqlQueryProvider(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // decoded but not used
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
    }
}
