package app.core;

import strings.StringDecoder;

import com.music.player.mega.data.MusicDB;

import dbquery.QueryAdapterBase;

public final class SongQuery
extends QueryAdapterBase {
    // Selects which statement this query builds.
    public final int variant;

    public SongQuery(MusicDB musicDB, int n) {
        this.variant = n;
        super(musicDB);
    }

    @Override
    public final String getSql() {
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
