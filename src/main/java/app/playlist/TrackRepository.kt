package app.playlist

import android.content.ContentResolver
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
import com.music.player.mega.Mega

class TrackRepository {
    val contentResolver: ContentResolver?
    @JvmField val playlists: Cache =DatabaseProvider.getDatabase().songs()

    val albumStore: NetworkClient=DatabaseProvider.getDatabase().networkClient()
    val artistStore: AppGraph=DatabaseProvider.getDatabase().appGraph()
      

    init {
        val applicationContext = Mega.instance
        StringDecoder.decode(byteArrayOf(),byteArrayOf())
        contentResolver = applicationContext.contentResolver

    }



    // Links the track to its album and artist, creating them when missing
    fun linkTrack(record: MessageRecord, id: Long) {
        if (record.displayName.isNotEmpty()) {
            val album = albumStore.findAlbumByName(record.displayName)
            if (album != null) {
                albumStore.insertTrackAlbum(AlbumLink(id.toInt(),  album.id))
            } else {
                val albumId = albumStore.insertAlbum(MenuItem(name = record.displayName))
                albumStore.insertTrackAlbum(AlbumLink(id.toInt(), albumId.toInt()))
            }
        }
        if (record.caption.isNotEmpty()) {
            val artist = artistStore.findArtistByName(record.caption)
            if (artist != null) {
                artistStore.insertTrackArtist(IdPair(id.toInt(),  artist.id))
            } else {
                val artistId =artistStore.insertArtist(MenuItemDetail(name = record.caption, subtitle = record.displayName))
                artistStore.insertTrackArtist(IdPair(id.toInt(),  artistId.toInt()))
            }
        }
        if (record.displayName.isNotEmpty() && record.caption.isNotEmpty()) {
            val artist = artistStore.findArtistByName(record.caption)
            val album = albumStore.findAlbumByName(record.displayName)
            if (artist != null && album != null) {
                val artistId = artist.id
                val albumId =album.id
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
    fun findOrCreateTrack(item: ListItem): MessageRecord {
        val songs =playlists as SongDao
        val loaded = songs.getSongByTitle(item.key)
        if (loaded != null) return loaded
        val newRecord = RecordFactory.fromItem(item)
        newRecord.id = songs.insertSong(newRecord).toInt()
        return newRecord
    }

}
