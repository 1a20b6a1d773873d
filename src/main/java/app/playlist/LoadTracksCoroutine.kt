package app.playlist

import android.database.Cursor
import app.core.SongDao
import app.model.ListItem
import app.model2.AlbumArtistLink
import app.model2.AlbumRecord
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.model2.SongAlbumLink
import app.model2.SongArtistLink
import database.SqlQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringDecoder

internal suspend fun loadTracksCoroutine(
    vm: PlaylistViewModel,
    songs: List<ListItem>,
    shuffle: Boolean,
    persist: Boolean,
    playlist: ListItem,
    onComplete: (MessageRecord) -> Unit
) {
    val repo = vm.repository

    val list = ArrayList<MessageRecord>()
    for (song in songs) {
        val track = repo.findOrCreateTrack(song)
        val tracks = song.tracks
        val albumStore = repo.albumStore

        if (tracks != null && tracks.isNotEmpty()) {
            for (trackInfo in tracks) {
                val trackName = trackInfo.name
                // Look up the stored album matching this track's name.
                val query = SqlQuery.acquire(1, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (trackName == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, trackName)
                }
                albumStore.db.assertNotSuspendingTransaction()
                val cursor: Cursor = com.facebook.appevents.l7.s(albumStore.db, query, false)
                val album: AlbumRecord?
                try {
                    val idIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val titleIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val subtitleIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val localIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val keyIndex = com.facebook.appevents.vD.Wg1M(cursor, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    if (cursor.moveToFirst()) {
                        val record = AlbumRecord()
                        record.id = cursor.getInt(idIndex)
                        record.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        record.subtitle = if (cursor.isNull(subtitleIndex)) null else cursor.getString(subtitleIndex)
                        record.isLocal = cursor.getInt(localIndex) != 0
                        record.key = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex)
                        album = record
                    } else {
                        album = null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val title = trackInfo.title
                if (album != null) {
                    trackInfo.id = album.id
                    if (album.title.isEmpty() && title.isNotEmpty()) {
                        album.title = title
                        albumStore.updateAlbum(album)
                    }
                } else {
                    trackInfo.id = albumStore.insertAlbum(AlbumRecord(title = title, key = trackInfo.name)).toInt()
                }
            }
            for (trackInfo in tracks) {
                val songId = track.id
                val albumId = trackInfo.id
                if (songId > 0 && albumId > 0) {
                    try {
                        if (!albumStore.hasSongAlbum(songId, albumId)) {
                            albumStore.insertSongAlbum(SongAlbumLink(songId, albumId))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }

        val artist = song.artist
        if (artist != null) {
            val artistStore = repo.artistStore
            artistStore.getItemDetails(artist.name)?.also {
                artist.id = it.mediaID
                var changed = false
                if (it.coverUrl.isEmpty()) {
                    it.coverUrl = artist.thumbnail?.url ?: ""
                    changed = true
                }
                if (it.title.isEmpty()) {
                    val displayName = artist.displayName
                    if (displayName.isNotEmpty()) {
                        it.title = displayName
                        changed = true
                    }
                }
                if (changed) {
                    artistStore.updateItem(it)
                }
            } ?: run {
                artist.id = artistStore.insertPlaylist(
                    MenuItemDetail(
                        title = artist.displayName,
                        coverUrl = artist.thumbnail?.url ?: "",
                        subtitle = artist.subtitle ?: "",
                        name = artist.name
                    )
                ).toInt()
            }
            val songId = track.id
            val artistId = artist.id
            if (songId > 0 && artistId > 0) {
                try {
                    if (!artistStore.hasSongArtist(songId, artistId)) {
                        artistStore.insertSongArtist(SongArtistLink(songId, artistId))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        if (tracks != null && tracks.isNotEmpty() && (artist?.id ?: 0) != 0) {
            for (trackInfo in tracks) {
                if (trackInfo.id != 0) {
                    val artistId = artist?.id!!
                    val albumId = trackInfo.id
                    if (artistId > 0 && albumId > 0) {
                        try {
                            if (!albumStore.hasAlbumArtist(artistId, albumId)) {
                                albumStore.insertAlbumArtist(AlbumArtistLink(albumId, artistId))
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            }
        }

        list.add(track)
    }

    if (shuffle) list.shuffle()

    if (persist) {
        val repository = vm.repository
        withContext(Dispatchers.IO) {
            ShufflePlaylistJob(repository, list).execute()
        }
    }

    val playlistSong = (vm.cacheDao as SongDao).getSongByPath(playlist.sourceUrl)
    if (playlistSong != null) {
        withContext(Dispatchers.Main) {
            CallbackDispatch(playlistSong, onComplete).run()
        }
    }
}
