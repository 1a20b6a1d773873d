/*
 * Stores songs with their album and artist links in the app database, and starts device audio
 * scans. The three stores come from DatabaseProvider.getDatabase() when the repository is built,
 * and the content resolver comes from the application context returned by vD.Hb7tS1aD().
 * findOrCreateTrack and saveScanned insert songs. saveScanned then hands each new id to linkTrack,
 * which creates albums, artists and their joins as needed. queryAudio runs the MediaStore read on
 * the IO dispatcher.
 */
package app.playlist

import android.content.ContentResolver
import com.facebook.appevents.vD
import app.core.AppGraph
import app.core.Cache
import app.core.NetworkClient
import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.model.ListItem
import app.model2.AlbumLink
import app.model2.ArtistLink
import app.model2.IdPair
import app.model2.MenuItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.records.RecordFactory
import strings.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackRepository {
    val contentResolver: ContentResolver?
    @JvmField val playlists: Cache =DatabaseProvider.getDatabase().songs()

    val albumStore: NetworkClient=DatabaseProvider.getDatabase().networkClient()
    val artistStore: AppGraph=DatabaseProvider.getDatabase().appGraph()
      

    init {
        val applicationContext = vD.Hb7tS1aD()
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        contentResolver = applicationContext.contentResolver

    }



    // Links the track to its album and artist, creating them when missing
    fun linkTrack(record: MessageRecord, id: Long) {
        // Albums are keyed by displayName and artists by caption, and an empty field skips that
        // link. Ids are narrowed to Int for the link rows.
        if (record.displayName.isNotEmpty()) {
            val album = albumStore.findAlbumByName(record.displayName)
            if (album != null) {
                albumStore.insertTrackAlbum(AlbumLink(id.toInt(),  album.id))
            } else {
                // insertAlbum returns the new row id, which is used directly in the track link.
                val albumId = albumStore.insertAlbum(MenuItem(name = record.displayName))
                albumStore.insertTrackAlbum(AlbumLink(id.toInt(), albumId.toInt()))
            }
        }
        if (record.caption.isNotEmpty()) {
            val artist = artistStore.findArtistByName(record.caption)
            if (artist != null) {
                artistStore.insertTrackArtist(IdPair(id.toInt(),  artist.id))
            } else {
                // A newly created artist also stores the album name as its subtitle.
                val artistId =artistStore.insertArtist(MenuItemDetail(name = record.caption, subtitle = record.displayName))
                artistStore.insertTrackArtist(IdPair(id.toInt(),  artistId.toInt()))
            }
        }
        // Both are looked up again so rows created just above are found. For album 3 by artist 5,
        // this adds ArtistLink(3, 5) unless hasAlbumArtist(5, 3) is already true.
        if (record.displayName.isNotEmpty() && record.caption.isNotEmpty()) {
            val artist = artistStore.findArtistByName(record.caption)
            val album = albumStore.findAlbumByName(record.displayName)
            if (artist != null && album != null) {
                val artistId = artist.id
                val albumId =album.id
                // Non-positive ids are skipped. Any exception from the check or the insert is
                // printed and swallowed, so a failed album-artist join does not end the call.
                if (artistId > 0 && albumId > 0) {
                    try {
                        if (!albumStore.hasAlbumArtist(artistId, albumId)) {
                            albumStore.insertAlbumArtist(ArtistLink(albumId,artistId))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    /**
     * Returns the stored song whose title matches item.key. Otherwise it inserts a record built by
     * RecordFactory and sets its id from the insert result. No album or artist links are made
     * here.
     */
    fun findOrCreateTrack(item: ListItem): MessageRecord {
        val songs =playlists as SongDao
        val loaded = songs.getSongByTitle(item.key)
        if (loaded != null) return loaded
        val newRecord = RecordFactory.fromItem(item)
        newRecord.id = songs.insertSong(newRecord).toInt()
        return newRecord
    }


    /**
     * Reads the device's audio through MediaStore on the IO thread (all of it, or the file at path [query]):
     * each song at least as long as [durationFilter] asks (0 any, 1 30 s, else 60 s) goes to [onItem], then [onDone]
     * runs, both on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryAudio(query: String?, durationFilter: Int, onItem: ((MessageRecord) -> Unit)?, onDone: (() -> Unit)?) {
        // withContext suspends the caller until the AudioQueryCoroutine block finishes on
        // Dispatchers.IO.
        withContext(Dispatchers.IO, AudioQueryCoroutine(query, this, durationFilter, onItem, onDone, null) as suspend CoroutineScope.() -> Any?)
    }

    /** Stores the scanned [songs] not stored yet (by file path) with their albums and artists; returns those added. */
    fun saveScanned(songs: List<MessageRecord>): List<MessageRecord> {
        val dao = playlists as SongDao
        val added = ArrayList<MessageRecord>()
        for (song in songs) {
            // A song already matched by getSongByTitle(song.title) is skipped and left out of the
            // returned list.
            if (dao.getSongByTitle(song.title) != null) continue
            // The id is set before linkTrack because every link row it writes uses that id.
            song.id = dao.insertSong(song).toInt()
            linkTrack(song, song.id.toLong())
            added.add(song)
        }
        return added
    }
}
