/*
 * Binds song entities and playlist links to Room statements on the `songs` and `playlist_song`
 * tables. Variant 0 deletes a song by `id`, and variant 1 deletes a playlist link by `id` and
 * `value`. Any other variant updates all 41 song columns, matched by `id`. Room reads the SQL from
 * createQuery once per adapter and then calls bind per entity. bind routes MessageRecord entities
 * to bindRow and binds LongKeyMap entities itself.
 */
package app.core;

import strings.StringDecoder;

import app.model2.MessageRecord;
import app.model2.LongKeyMap;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.music.player.mega.data.MusicDB;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TrackBinder
extends EntityDeletionOrUpdateAdapter<Object> {
    // Selects which statement this adapter builds and binds.
    public final int variant;

    /**
     * The variant never changes after construction. It picks both the statement and the entity
     * type that bind expects.
     */
    public TrackBinder(MusicDB musicDB, int n) {
        super(musicDB);
        this.variant = n;
    }

    @Override
    public final String createQuery() {
        // Each int lands in one of the three cases, so no return is needed after the switch. For
        // example, variant 7 selects the UPDATE.
        switch (this.variant) {
            case 0: {
                return "DELETE FROM `songs` WHERE `id` = ?";
            }
            default: {
                // This UPDATE has 41 SET placeholders and one WHERE placeholder, 42 in all.
                // bindRow fills them in the same column order.
                return "UPDATE OR ABORT `songs` SET `id` = ?,`createdAt` = ?,`createdAtLocal` = ?,`title` = ?,`body` = ?,`subtitle` = ?,`caption` = ?,`displayName` = ?,`sentAt` = ?,`readAt` = ?,`deliveredAt` = ?,`expiresAt` = ?,`senderId` = ?,`starred` = ?,`updatedAt` = ?,`archived` = ?,`lastOpenedAt` = ?,`lastSyncAt` = ?,`startAt` = ?,`endAt` = ?,`sourceUrl` = ?,`sourceLabel` = ?,`muted` = ?,`threadKey` = ?,`previewText` = ?,`fallbackName` = ?,`avatarUrl` = ?,`iconUrl` = ?,`thumbnailUrl` = ?,`tagsText` = ?,`folderName` = ?,`state` = ?,`priority` = ?,`retryCount` = ?,`firstSeenAt` = ?,`lastSeenAt` = ?,`scheduledAt` = ?,`note` = ?,`kind` = ?,`pinned` = ?,`flagged` = ? WHERE `id` = ?";
            }
            case 1: {
                return "DELETE FROM `playlist_song` WHERE `id` = ? AND `value` = ?";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement bindableStatement, Object object) {
        // Variant 1 falls through its empty case and treats the object as a LongKeyMap. Variant 0
        // and all other variants cast it to MessageRecord. A wrong type throws ClassCastException.
        switch (this.variant) {
            default: {
                this.bindRow(bindableStatement, (MessageRecord)object);
                return;
            }
            case 0: {
                this.bindRow(bindableStatement, (MessageRecord)object);
                return;
            }
            case 1: 
        }
        LongKeyMap longKeyMap = (LongKeyMap)object;
        // Indexes 1 and 2 follow the order of `id = ?` and `value = ?` in the playlist_song
        // DELETE.
        bindableStatement.bindLong(1, longKeyMap.id);
        bindableStatement.bindLong(2, longKeyMap.value);
    }

    public final void bindRow(SupportSQLiteStatement bindableStatement, MessageRecord messageRecord) {
        // bind reaches this method only for variants other than 1. Variant 0 binds only the id,
        // which is the DELETE's single placeholder.
        switch (this.variant) {
            case 0: {
                bindableStatement.bindLong(1, messageRecord.id);
                return;
            }
            default: 
        }
        // From here, index n must match the nth column in the SET list. For example, createdAt is
        // index 2 and createdAtLocal is index 3. If the SQL or this code is reordered alone,
        // values land silently in the wrong columns.
        bindableStatement.bindLong(1, messageRecord.id);
        bindableStatement.bindLong(2, messageRecord.createdAt);
        bindableStatement.bindLong(3, messageRecord.createdAtLocal);
        // Each string field is checked for null and bound with bindNull when absent. Fields passed
        // to bindLong get no such check.
        if (messageRecord.title == null) {
            bindableStatement.bindNull(4);
        } else {
            bindableStatement.bindString(4, messageRecord.title);
        }
        if (messageRecord.body == null) {
            bindableStatement.bindNull(5);
        } else {
            bindableStatement.bindString(5, messageRecord.body);
        }
        if (messageRecord.subtitle == null) {
            bindableStatement.bindNull(6);
        } else {
            bindableStatement.bindString(6, messageRecord.subtitle);
        }
        if (messageRecord.caption == null) {
            bindableStatement.bindNull(7);
        } else {
            bindableStatement.bindString(7, messageRecord.caption);
        }
        if (messageRecord.displayName == null) {
            bindableStatement.bindNull(8);
        } else {
            bindableStatement.bindString(8, messageRecord.displayName);
        }
        // The four timestamps at indexes 9 to 12 are bound as plain long values with no null
        // branch.
        bindableStatement.bindLong(9, messageRecord.sentAt);
        bindableStatement.bindLong(10, messageRecord.readAt);
        bindableStatement.bindLong(11, messageRecord.deliveredAt);
        bindableStatement.bindLong(12, messageRecord.expiresAt);
        if (messageRecord.senderId == null) {
            bindableStatement.bindNull(13);
        } else {
            bindableStatement.bindString(13, messageRecord.senderId);
        }
        // Booleans are stored as 0/1.
        bindableStatement.bindLong(14, (long) (messageRecord.starred ? 1 : 0));
        bindableStatement.bindLong(15, messageRecord.updatedAt);
        // archived follows the same 0/1 encoding, so an archived record binds 1 at index 16.
        bindableStatement.bindLong(16, (long) (messageRecord.archived ? 1 : 0));
        bindableStatement.bindLong(17, messageRecord.lastOpenedAt);
        bindableStatement.bindLong(18, messageRecord.lastSyncAt);
        bindableStatement.bindLong(19, messageRecord.startAt);
        bindableStatement.bindLong(20, messageRecord.endAt);
        if (messageRecord.sourceUrl == null) {
            bindableStatement.bindNull(21);
        } else {
            bindableStatement.bindString(21, messageRecord.sourceUrl);
        }
        if (messageRecord.sourceLabel == null) {
            bindableStatement.bindNull(22);
        } else {
            bindableStatement.bindString(22, messageRecord.sourceLabel);
        }
        bindableStatement.bindLong(23, (long) (messageRecord.muted ? 1 : 0));
        if (messageRecord.threadKey == null) {
            bindableStatement.bindNull(24);
        } else {
            bindableStatement.bindString(24, messageRecord.threadKey);
        }
        if (messageRecord.previewText == null) {
            bindableStatement.bindNull(25);
        } else {
            bindableStatement.bindString(25, messageRecord.previewText);
        }
        if (messageRecord.fallbackName == null) {
            bindableStatement.bindNull(26);
        } else {
            bindableStatement.bindString(26, messageRecord.fallbackName);
        }
        if (messageRecord.avatarUrl == null) {
            bindableStatement.bindNull(27);
        } else {
            bindableStatement.bindString(27, messageRecord.avatarUrl);
        }
        if (messageRecord.iconUrl == null) {
            bindableStatement.bindNull(28);
        } else {
            bindableStatement.bindString(28, messageRecord.iconUrl);
        }
        if (messageRecord.thumbnailUrl == null) {
            bindableStatement.bindNull(29);
        } else {
            bindableStatement.bindString(29, messageRecord.thumbnailUrl);
        }
        if (messageRecord.tagsText == null) {
            bindableStatement.bindNull(30);
        } else {
            bindableStatement.bindString(30, messageRecord.tagsText);
        }
        if (messageRecord.folderName == null) {
            bindableStatement.bindNull(31);
        } else {
            bindableStatement.bindString(31, messageRecord.folderName);
        }
        // state, priority and retryCount go through bindLong with no null branch, in the order of
        // the SET list, at indexes 32 to 34.
        bindableStatement.bindLong(32, messageRecord.state);
        bindableStatement.bindLong(33, messageRecord.priority);
        bindableStatement.bindLong(34, messageRecord.retryCount);
        bindableStatement.bindLong(35, messageRecord.firstSeenAt);
        bindableStatement.bindLong(36, messageRecord.lastSeenAt);
        bindableStatement.bindLong(37, messageRecord.scheduledAt);
        if (messageRecord.note == null) {
            bindableStatement.bindNull(38);
        } else {
            bindableStatement.bindString(38, messageRecord.note);
        }
        // kind at index 39 is bound as a number, just before the pinned and flagged flags at 40
        // and 41.
        bindableStatement.bindLong(39, messageRecord.kind);
        bindableStatement.bindLong(40, (long) (messageRecord.pinned ? 1 : 0));
        bindableStatement.bindLong(41, (long) (messageRecord.flagged ? 1 : 0));
        // Index 42 fills the WHERE placeholder with the same id as index 1. The row is matched by
        // its id, and that id is rewritten unchanged.
        bindableStatement.bindLong(42, messageRecord.id);
    }
}
