/*
 * Supplies Room insert statements and binds entity fields for three tables, selected by variant.
 * Variant 0 inserts a MenuItem into artists, 1 inserts an IdPair into song_album, and any other
 * value inserts an AlbumLink into song_artist. The two link inserts use OR IGNORE, so a row that
 * breaks a constraint is skipped, while the artists insert uses OR ABORT and fails instead.
 */
package app.core;

import strings.StringDecoder;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.MenuItem;
import app.model2.AlbumLink;
import app.model2.IdPair;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class RecordInsertBinder extends EntityInsertionAdapter<Object> {

    public final int variant;

    public RecordInsertBinder(RoomDatabase database, int type) {
        super(database);
        this.variant = type;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                // nullif(?, 0) stores an id of 0 as NULL; any other id, such as 7, is inserted as
                // given.
                return "INSERT OR ABORT INTO `artists` (`id`,`name`,`title`,`enabled`,`label`) VALUES (nullif(?, 0),?,?,?,?)";
            case 1:
                return "INSERT OR IGNORE INTO `song_album` (`id`,`value`) VALUES (?,?)";
            default:
                return "INSERT OR IGNORE INTO `song_artist` (`id`,`value`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement d, Object obj) {
        // SQLite has no boolean type, so the flag is bound as 1 for true and 0 for false.
        int isEnabled;
        switch (this.variant) {
            case 0:
                // The cast must match the variant: MenuItem for 0, IdPair for 1, AlbumLink
                // otherwise. A mismatch throws ClassCastException.
                MenuItem menuItem = (MenuItem) obj;
                d.bindLong(1, menuItem.id);
                if (menuItem.name == null) {
                    d.bindNull(2);
                } else {
                    d.bindString(2, menuItem.name);
                }
                if (menuItem.title == null) {
                    d.bindNull(3);
                } else {
                    d.bindString(3, menuItem.title);
                }
                if (menuItem.enabled) {
                    isEnabled = 1;
                } else {
                    isEnabled = 0;
                }
                d.bindLong(4, (long) isEnabled);
                if (menuItem.label == null) {
                    d.bindNull(5);
                    return;
                } else {
                    d.bindString(5, menuItem.label);
                    return;
                }
            case 1:
                IdPair pair = (IdPair) obj;
                d.bindLong(1, pair.id);
                d.bindLong(2, pair.value);
                return;
            default:
                // Same two columns as variant 1, but the fields are read from an AlbumLink.
                AlbumLink item = (AlbumLink) obj;
                d.bindLong(1, item.id);
                d.bindLong(2, item.value);
                return;
        }
    }
}
