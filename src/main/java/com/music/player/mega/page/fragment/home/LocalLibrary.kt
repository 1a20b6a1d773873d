package com.music.player.mega.page.fragment.home

import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import app.core.CursorQueryTask
import app.core.RecordQuery
import app.core.select
import app.data.refresh.DatabaseProvider
import app.model2.MenuItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord

/**
 * The local library as the list pages show it, each list kept up to date with the database:
 * songs of the device (no remote source, audio), sorted by title; albums and artists that have such songs, by name.
 */
object LocalLibrary {

    /** A local song has no remote source; its key (title) is its file path. */
    const val LOCAL_SONG = "(sourceUrl IS NULL OR sourceUrl = '') AND muted = 0"

    fun songs(): LiveData<List<MessageRecord>> {
        val db = DatabaseProvider.getDatabase()
        // false: the query runs outside a transaction. It runs again whenever the songs table
        // changes.
        return db.invalidationTracker.createLiveData(arrayOf("songs"), false) {
            // Sorted by subtitle, case-insensitively; NOCASE folds ASCII letters only.
            db.select("SELECT * FROM songs WHERE $LOCAL_SONG ORDER BY subtitle COLLATE NOCASE") { RecordQuery.readAll(it) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun albums(): LiveData<List<MenuItemDetail>> {
        val dao = DatabaseProvider.getDatabase().appGraph()
        // The query has no bound arguments, hence the 0.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM albums WHERE id IN (SELECT value FROM song_album WHERE id IN " +
                "(SELECT id FROM songs WHERE $LOCAL_SONG)) ORDER BY name COLLATE NOCASE", 0,
        )
        // All three tables are watched, since a change in any of them can change which albums
        // count as local.
        return dao.database.invalidationTracker
            .createLiveData(arrayOf("albums", "song_album", "songs"), false, CursorQueryTask(dao, query, 1)) as LiveData<List<MenuItemDetail>>
    }

    /**
     * Artists with local songs, each with its song count ([MenuItem.level]); [artworks] gets the cover of one of
     * each artist's albums.
     */
    fun artists(artworks: MutableMap<Int, String>): LiveData<List<MenuItem>> {
        val db = DatabaseProvider.getDatabase()
        return db.invalidationTracker.createLiveData(arrayOf("artists", "song_artist", "songs", "albums", "album_artist"), false) {
            // SQLite lets WHERE use the alias level, so artists with no local song are left out.
            db.select(
                "SELECT a.id, a.name, a.title, a.enabled, a.label, " +
                    "(SELECT COUNT(*) FROM song_artist s JOIN songs ON songs.id = s.id WHERE s.value = a.id AND $LOCAL_SONG) AS level, " +
                    "(SELECT al.title FROM albums al JOIN album_artist aa ON aa.id = al.id WHERE aa.value = a.id " +
                    "AND al.title != '' LIMIT 1) AS artwork FROM artists a WHERE level > 0 ORDER BY a.name COLLATE NOCASE",
            ) { c ->
                val list = ArrayList<MenuItem>()
                while (c.moveToNext()) {
                    // Read by position: id, name, title, enabled (stored as 0 or 1), label, level.
                    // Column 6 is the artwork.
                    val artist = MenuItem(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3) != 0, c.getString(4), c.getInt(5))
                    // An artist whose albums have no non-empty title gets no map entry.
                    c.getString(6)?.let { artworks[artist.id] = it }
                    list.add(artist)
                }
                list
            }
        }
    }
}
