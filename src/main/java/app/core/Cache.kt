package app.core

import androidx.lifecycle.LiveData
import app.model2.MessageRecord

/** The songs DAO (table `songs`, entity [MessageRecord]); implemented by [SongDao]. */
interface Cache {
    fun updateSong(song: MessageRecord)
    /**
     * Every song in the list is written in one call.
     */
    fun updateAll(songs: List<MessageRecord>)
    /** Inserts the song (id 0 takes the next id) and returns its id. */
    fun insertSong(song: MessageRecord): Long
    /**
     * Null when no song has this id.
     */
    fun getSongById(id: Int): MessageRecord?
    /** By the song's key (`title`: local path or remote video id). */
    fun getSongByTitle(key: String?): MessageRecord?
    /** By the song's remote URL (`sourceUrl`). */
    fun getSongByPath(url: String?): MessageRecord?
    fun getFavoriteById(id: Int): Int?
    /** The download retry counter (`priority`; `retryCount` holds the progress percent). */
    fun getFlagById(id: Int): Int?
    /** The same as [getFlagById], as the download retry names it. */
    fun getPlayCountById(id: Int): Int?
    fun setFavoriteById(id: Int, isFavorite: Boolean)
    /**
     * Hides or shows the song with this id.
     */
    fun setHiddenById(id: Int, isHidden: Boolean)
    fun setPlayCountById(id: Int, playCount: Int)
    /**
     * Emits again after each change of the song's row; null while there is no such song.
     */
    fun observeSongById(id: Int): LiveData<MessageRecord?>
    /** Whether the song's download is complete; null if there is no such song. */
    fun isDownloaded(id: Int): Boolean?
    /** Whether a completed download of the song with this remote URL exists. */
    fun isDownloaded(url: String?): Boolean
    /** The album id of the song (its `song_album` link), or null. */
    fun findAlbumId(songId: Int): Int?
    /** The play queue (`archived` songs) in play order. */
    fun getQueue(): List<MessageRecord>
    /** The play queue in shuffled order. */
    fun getShuffledQueue(): List<MessageRecord>
    /** Songs (or videos) with a download state, newest first. */
    fun observeDownloads(video: Boolean): LiveData<List<MessageRecord>>
    /** Songs whose download state is one of [states], songs (`muted` 0) or videos (1). */
    fun queryRecord(states: List<Int>, muted: Int): LiveData<List<MessageRecord>>
    fun getDownloads(): List<MessageRecord>
    /** Liked (`starred`) songs. */
    fun getFavorites(): List<MessageRecord>
}
