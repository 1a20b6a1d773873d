package database

import app.core.SongDao
import app.model2.MessageRecord

/** The song list page's view of the songs table: find a song and mark it as a favourite. */
class SongListDao(private val songs: SongDao) {
    /**
     * Null when no song has this id.
     */
    fun findById(id: Int): Entry? = songs.getSongById(id)?.let { Entry(it) }

    fun update(entry: Entry) = songs.updateSong(entry.song)

    class Entry(val song: MessageRecord) {
        // Reads and writes song.starred directly. The change is stored only once update() is
        // called.
        var isMarked: Boolean
            get() = song.starred
            set(value) { song.starred = value }
    }
}
