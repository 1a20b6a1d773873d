/*
 * Writes MessageRecord objects as rows of the `songs` table through Room's insertion adapter. The
 * variant chosen at construction picks the conflict rule: 0 gives INSERT OR ABORT, and any other
 * value gives INSERT OR REPLACE. Room prepares the statement from createQuery, then calls bind for
 * each entity, which casts it and hands it to bindEntity. bindEntity fills the 41 placeholders in
 * the same column order as the SQL text. Both variants bind identically, so only the conflict
 * behaviour differs.
 */
package app.core;

import strings.StringDecoder;

import app.model2.MessageRecord;

import com.music.player.mega.data.MusicDB;

/**
 * Typed on Object rather than MessageRecord, so the type check happens only at the cast in bind;
 * passing any other object fails there with a ClassCastException.
 */
public final class TrackInsertAdapter extends androidx.room.EntityInsertionAdapter<Object> {
    /**
     * Fixed for the life of the adapter. createQuery, bind and bindEntity each switch on it: 0
     * selects the abort path, and every other int, negative ones included, falls to the default
     * replace path.
     */
    public final int variant;

    /**
     * The database goes to Room's base class, which uses it to compile and reuse the insert
     * statement; the variant is stored as given, with no range check.
     */
    public TrackInsertAdapter(MusicDB database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            // With OR ABORT, a row that breaks a uniqueness or key constraint makes the statement
            // fail and its own changes are backed out, leaving the existing row as it was.
            case 0:
                // The first placeholder is wrapped in nullif(?, 0): an id bound as 0 is sent as
                // NULL, while any other id, such as 42, is inserted as given.
                return "INSERT OR ABORT INTO `songs` (`id`,`createdAt`,`createdAtLocal`,`title`,`body`,`subtitle`,`caption`,`displayName`,`sentAt`,`readAt`,`deliveredAt`,`expiresAt`,`senderId`,`starred`,`updatedAt`,`archived`,`lastOpenedAt`,`lastSyncAt`,`startAt`,`endAt`,`sourceUrl`,`sourceLabel`,`muted`,`threadKey`,`previewText`,`fallbackName`,`avatarUrl`,`iconUrl`,`thumbnailUrl`,`tagsText`,`folderName`,`state`,`priority`,`retryCount`,`firstSeenAt`,`lastSeenAt`,`scheduledAt`,`note`,`kind`,`pinned`,`flagged`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // With OR REPLACE, a row clashing on a unique key deletes the old row and inserts
                // this one, so inserting id 42 again overwrites the stored record.
                return "INSERT OR REPLACE INTO `songs` (`id`,`createdAt`,`createdAtLocal`,`title`,`body`,`subtitle`,`caption`,`displayName`,`sentAt`,`readAt`,`deliveredAt`,`expiresAt`,`senderId`,`starred`,`updatedAt`,`archived`,`lastOpenedAt`,`lastSyncAt`,`startAt`,`endAt`,`sourceUrl`,`sourceLabel`,`muted`,`threadKey`,`previewText`,`fallbackName`,`avatarUrl`,`iconUrl`,`thumbnailUrl`,`tagsText`,`folderName`,`state`,`priority`,`retryCount`,`firstSeenAt`,`lastSeenAt`,`scheduledAt`,`note`,`kind`,`pinned`,`flagged`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        switch (variant) {
            case 0:
                // The cast assumes callers pass only MessageRecord; nothing else is accepted.
                this.bindEntity(statement, (MessageRecord) entity);
                break;
            default:
                // Same call as the case above; the two SQL strings share one parameter layout, so
                // the conflict rule needs no change in binding.
                this.bindEntity(statement, (MessageRecord) entity);
                break;
        }
    }

    // Binds the entity's fields to the statement's parameters 1..41; booleans are stored as 0/1.
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, MessageRecord entity) {
        // The default label comes first, but Java still matches case 0 exactly, and any other
        // variant runs the first block. Both blocks are the same sequence of binds.
        switch (variant) {
            default:
                // Index 1 feeds the nullif(?, 0) slot, so an entity with id 0 reaches the table as
                // NULL.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.createdAt);
                statement.bindLong(3, entity.createdAtLocal);
                // Each nullable String is checked first and bound with bindNull when null instead
                // of being passed to bindString, so an absent title becomes SQL NULL in column 4.
                if (entity.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.title);
                }
                if (entity.body == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.body);
                }
                if (entity.subtitle == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.subtitle);
                }
                if (entity.caption == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.caption);
                }
                if (entity.displayName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.displayName);
                }
                // Timestamp fields are bound straight from the entity with bindLong and take no
                // null branch, unlike the String fields above.
                statement.bindLong(9, entity.sentAt);
                statement.bindLong(10, entity.readAt);
                statement.bindLong(11, entity.deliveredAt);
                statement.bindLong(12, entity.expiresAt);
                if (entity.senderId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.senderId);
                }
                // For example, starred true binds 1 at index 14 and false binds 0, so from this
                // adapter the column holds only 0 or 1.
                statement.bindLong(14, entity.starred ? 1L : 0L);
                statement.bindLong(15, entity.updatedAt);
                statement.bindLong(16, entity.archived ? 1L : 0L);
                statement.bindLong(17, entity.lastOpenedAt);
                statement.bindLong(18, entity.lastSyncAt);
                statement.bindLong(19, entity.startAt);
                statement.bindLong(20, entity.endAt);
                if (entity.sourceUrl == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.sourceUrl);
                }
                if (entity.sourceLabel == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.sourceLabel);
                }
                statement.bindLong(23, entity.muted ? 1L : 0L);
                if (entity.threadKey == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.threadKey);
                }
                if (entity.previewText == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.previewText);
                }
                if (entity.fallbackName == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.fallbackName);
                }
                if (entity.avatarUrl == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.avatarUrl);
                }
                if (entity.iconUrl == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.iconUrl);
                }
                if (entity.thumbnailUrl == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.thumbnailUrl);
                }
                if (entity.tagsText == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.tagsText);
                }
                if (entity.folderName == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.folderName);
                }
                // state, priority and retryCount, like kind further down, are stored as the
                // field's own number with no mapping in between.
                statement.bindLong(32, entity.state);
                statement.bindLong(33, entity.priority);
                statement.bindLong(34, entity.retryCount);
                statement.bindLong(35, entity.firstSeenAt);
                statement.bindLong(36, entity.lastSeenAt);
                statement.bindLong(37, entity.scheduledAt);
                if (entity.note == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.note);
                }
                statement.bindLong(39, entity.kind);
                statement.bindLong(40, entity.pinned ? 1L : 0L);
                // Index 41 is the last placeholder; if the count or order drifted from
                // createQuery, values would land in the wrong columns.
                statement.bindLong(41, entity.flagged ? 1L : 0L);
                // The break ends the default block; without it control would fall into case 0 and
                // bind all 41 parameters a second time.
                break;
            // Repeats the default block step for step, so any change to the binding must be made
            // in both places to keep the variants alike.
            case 0:
                // As above, position 1 feeds nullif(?, 0), turning an id of 0 into NULL.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.createdAt);
                statement.bindLong(3, entity.createdAtLocal);
                if (entity.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.title);
                }
                if (entity.body == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.body);
                }
                if (entity.subtitle == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.subtitle);
                }
                if (entity.caption == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.caption);
                }
                if (entity.displayName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.displayName);
                }
                statement.bindLong(9, entity.sentAt);
                statement.bindLong(10, entity.readAt);
                statement.bindLong(11, entity.deliveredAt);
                statement.bindLong(12, entity.expiresAt);
                if (entity.senderId == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.senderId);
                }
                statement.bindLong(14, entity.starred ? 1L : 0L);
                statement.bindLong(15, entity.updatedAt);
                statement.bindLong(16, entity.archived ? 1L : 0L);
                statement.bindLong(17, entity.lastOpenedAt);
                statement.bindLong(18, entity.lastSyncAt);
                statement.bindLong(19, entity.startAt);
                statement.bindLong(20, entity.endAt);
                if (entity.sourceUrl == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.sourceUrl);
                }
                if (entity.sourceLabel == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.sourceLabel);
                }
                statement.bindLong(23, entity.muted ? 1L : 0L);
                if (entity.threadKey == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.threadKey);
                }
                if (entity.previewText == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.previewText);
                }
                if (entity.fallbackName == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.fallbackName);
                }
                if (entity.avatarUrl == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.avatarUrl);
                }
                if (entity.iconUrl == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.iconUrl);
                }
                if (entity.thumbnailUrl == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.thumbnailUrl);
                }
                if (entity.tagsText == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.tagsText);
                }
                if (entity.folderName == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.folderName);
                }
                statement.bindLong(32, entity.state);
                statement.bindLong(33, entity.priority);
                statement.bindLong(34, entity.retryCount);
                statement.bindLong(35, entity.firstSeenAt);
                statement.bindLong(36, entity.lastSeenAt);
                statement.bindLong(37, entity.scheduledAt);
                if (entity.note == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.note);
                }
                statement.bindLong(39, entity.kind);
                statement.bindLong(40, entity.pinned ? 1L : 0L);
                // flagged closes the parameter list at 41, matching the last column named in both
                // SQL strings.
                statement.bindLong(41, entity.flagged ? 1L : 0L);
                break;
        }
    }
}
