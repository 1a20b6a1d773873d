/*
 * Defines the Room schema of the music database by hand. SchemaCallback is the open-helper
 * delegate: it creates the ten tables on first creation and drops them all on a destructive reset.
 * It also forwards the create and open events to MusicDB_Impl. TABLES and TABLE_NAMES must name
 * the same tables. The link tables song_album, song_artist, album_artist and playlist_song all
 * share one two-column key layout.
 */
package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import com.music.player.mega.data.MusicDB_Impl

/**
 * The open-helper delegate of [MusicDB_Impl] for schema [version]: creates the ten tables of the
 * entities (column names are the entity fields) and hands the opened connection to the database.
 */
class SchemaCallback(private val database: MusicDB_Impl, version: Int) : RoomOpenHelper.Delegate(version) {
    /**
     * Every statement uses IF NOT EXISTS, so a database that already has some of these tables
     * keeps their rows, and only the missing tables are added.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) {
        TABLES.forEach(db::execSQL)
        // The unique index means no two search_history rows can hold the same tag; a duplicate
        // insert fails unless the insert names a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_tag` ON `search_history` (`tag`)")
    }

    /**
     * Tables are dropped by name from TABLE_NAMES, so a table listed in TABLES but not here would
     * survive a reset. onTablesDropped runs only after every drop.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        TABLE_NAMES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        database.onTablesDropped(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) = database.onCreated(db)

    override fun onOpen(db: SupportSQLiteDatabase) = database.onOpened(db)

    /**
     * Removes Room's FTS sync triggers before a migration runs.
     */
    override fun onPreMigrate(db: SupportSQLiteDatabase) = dropFtsSyncTriggers(db)

    override fun onPostMigrate(db: SupportSQLiteDatabase) {}

    /**
     * Validation always reports valid with no message, so an opened database is accepted whatever
     * its tables look like.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)

    companion object {
        /** Written to room_master_table; any fixed value works while the schema has no other version. */
        const val IDENTITY_HASH = "5d1b8ba2c9f0e61a4c7e3f2b9a8d6c41"

        // Composite primary key: one row per (id, value) pair. For example, (3, 7) and (3, 8) can
        // both be stored, but a second (3, 7) is rejected. Each id can therefore link to many
        // values and each value to many ids.
        private const val LINK = "(`id` INTEGER NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`id`, `value`))"

        // Columns without NOT NULL may hold null. AUTOINCREMENT ids are never reused after a row
        // is deleted.
        private val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `songs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`createdAt` INTEGER NOT NULL, `createdAtLocal` INTEGER NOT NULL, `title` TEXT NOT NULL, " +
                "`body` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `caption` TEXT NOT NULL, `displayName` TEXT NOT NULL, " +
                "`sentAt` INTEGER NOT NULL, `readAt` INTEGER NOT NULL, `deliveredAt` INTEGER NOT NULL, " +
                "`expiresAt` INTEGER NOT NULL, `senderId` TEXT NOT NULL, `starred` INTEGER NOT NULL, " +
                "`updatedAt` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `lastOpenedAt` INTEGER NOT NULL, " +
                "`lastSyncAt` INTEGER NOT NULL, `startAt` INTEGER NOT NULL, `endAt` INTEGER NOT NULL, " +
                "`sourceUrl` TEXT, `sourceLabel` TEXT, `muted` INTEGER NOT NULL, `threadKey` TEXT, `previewText` TEXT, " +
                "`fallbackName` TEXT, `avatarUrl` TEXT, `iconUrl` TEXT, `thumbnailUrl` TEXT, `tagsText` TEXT, " +
                "`folderName` TEXT, `state` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, " +
                "`firstSeenAt` INTEGER NOT NULL, `lastSeenAt` INTEGER NOT NULL, `scheduledAt` INTEGER NOT NULL, " +
                "`note` TEXT, `kind` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `flagged` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `artists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `title` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `label` TEXT)",
            "CREATE TABLE IF NOT EXISTS `albums` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `label` TEXT)",
            "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `kind` TEXT NOT NULL, `source` TEXT, `target` TEXT, `detail` TEXT, `note` TEXT, " +
                "`enabled` INTEGER NOT NULL, `priority` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`timestamp` INTEGER NOT NULL, `tag` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `request_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `accessedAt` INTEGER NOT NULL, `size` INTEGER NOT NULL, " +
                "`path` TEXT NOT NULL, `owner` TEXT NOT NULL, `label` TEXT NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `song_album` $LINK",
            "CREATE TABLE IF NOT EXISTS `song_artist` $LINK",
            "CREATE TABLE IF NOT EXISTS `album_artist` $LINK",
            "CREATE TABLE IF NOT EXISTS `playlist_song` $LINK",
        )

        // Lists the same ten tables in the same order as TABLES.
        @JvmField
        val TABLE_NAMES = listOf(
            "songs", "artists", "albums", "playlists", "search_history", "request_log",
            "song_album", "song_artist", "album_artist", "playlist_song",
        )
    }
}
