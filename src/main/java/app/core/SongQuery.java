package app.core;

import strings.StringDecoder;

import com.music.player.mega.data.MusicDB;

import androidx.room.SharedSQLiteStatement;

public final class SongQuery
extends SharedSQLiteStatement {
    // A SharedSQLiteStatement of a DAO; its SQL was stripped and nothing in the app uses it.
    // Selects which statement this query builds.
    public final int variant;

    public SongQuery(MusicDB musicDB, int n) {
        super(musicDB);
        this.variant = n;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            default: {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            case 0: 
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
