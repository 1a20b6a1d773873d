/*
 * Gives Room the insert SQL and parameter binding for two tables, chosen by kind. Kind 0 writes a
 * full ItemRecord into playlists, and any other kind writes an id/value link from a LongKeyMap
 * into playlist_song. createQuery and bind switch on the same field, so the nine or two
 * placeholders get the nine or two values bound below.
 */
package app.core;

import strings.StringDecoder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.ItemRecord;
import app.model2.LongKeyMap;

import com.music.player.mega.data.MusicDB;

import androidx.room.EntityInsertionAdapter;

public final class PlaylistInsertAdapter extends EntityInsertionAdapter<Object> {

    public final int kind;

    public PlaylistInsertAdapter(MusicDB database, int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // nullif(?, 0) turns an id of 0 into NULL, so when id is an integer primary key,
                // SQLite picks the id for such an item. OR ABORT makes a conflict throw.
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`kind`,`source`,`target`,`detail`,`note`,`enabled`,`priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            default:
                // OR IGNORE skips a row that breaks a unique or primary key constraint, so
                // inserting the same pair twice leaves one row and raises no error.
                return "INSERT OR IGNORE INTO `playlist_song` (`id`,`value`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                ItemRecord item = (ItemRecord) obj;
                // Bound as is; the SQL's nullif, not this code, maps 0 to NULL.
                statement.bindLong(1, item.id);
                // Each nullable string is bound as SQL NULL when it is null, because bindString
                // does not accept null.
                if (item.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.name);
                }
                if (item.kind == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.kind);
                }
                if (item.source == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.source);
                }
                if (item.target == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.target);
                }
                if (item.detail == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.detail);
                }
                if (item.note == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.note);
                }
                // enabled is stored as 1 or 0, and priority is bound as a long.
                statement.bindLong(8, item.enabled ? 1 : 0);
                statement.bindLong(9, item.priority);
                return;
            default:
                // Any kind other than 0 expects a LongKeyMap; any other type throws
                // ClassCastException.
                LongKeyMap entry = (LongKeyMap) obj;
                statement.bindLong(1, entry.id);
                statement.bindLong(2, entry.value);
                return;
        }
    }
}
