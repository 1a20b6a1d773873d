package com.music.player.mega.page.fragment.list

import app.core.RecordQuery
import app.core.SongDao
import app.core.select
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import songlists.SongListNavArgs

/** The songs of an artist or an album (or a playlist, or the favourites), read from the songs table and its link tables. */
object ListSongs {
    /**
     * Playlist is the fallback: any type other than favourites, artist or album reads
     * playlist_song links.
     */
    fun read(type: Int, id: Int): List<MessageRecord> = when (type) {
        SongListNavArgs.TYPE_FAVORITES -> (DatabaseProvider.getDatabase().songs() as SongDao).getFavorites()
        // Only the owner id is bound as a parameter. Table names are spliced into the SQL text, so
        // they must stay these fixed names.
        SongListNavArgs.TYPE_ARTIST -> linked("song_artist", id)
        SongListNavArgs.TYPE_ALBUM -> linked("song_album", id)
        else -> linked("playlist_song", id)
    }

    /** The songs joined to [owner] through the link table [table] (song id, owner id), in the order they were linked. */
    private fun linked(table: String, owner: Int): List<MessageRecord> = DatabaseProvider.getDatabase().select(
        "SELECT songs.* FROM songs JOIN $table ON $table.id = songs.id WHERE $table.value = ? ORDER BY $table.rowid", owner
    ) { RecordQuery.readAll(it) }
}
