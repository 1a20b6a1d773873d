/*
 * Resolves each input song to a stored track and records its links to per-track rows and to one
 * album-detail row, then hands the results back. Each song goes through three passes: match or
 * insert a row for every nested track, then link the song to those rows, then link those rows to
 * the detail row. The detail row is found or created first. Nested `trackInfo.id` values and
 * `albumRowId` are set in earlier passes and read in later ones, so the passes must stay in this
 * order. After all songs, the collected tracks may be shuffled, are optionally given to
 * `ShufflePlaylistJob` on the IO dispatcher, and the playlist row then goes to `onComplete` on the
 * main dispatcher.
 */
package app.playlist

import android.database.Cursor
import app.core.SongDao
import app.model.ListItem
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import app.model2.AlbumLink as SongAlbumLink
import app.model2.ArtistLink as AlbumArtistLink
import app.model2.IdPair as SongArtistLink
import app.model2.MenuItem as AlbumRecord
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadTracksCoroutine(
    vm: PlaylistViewModel,
    songs: List<ListItem>,
    shuffle: Boolean,
    persist: Boolean,
    playlist: ListItem,
    onComplete: (MessageRecord) -> Unit
) {
    val repo = vm.repository

    // Holds one track per input song, in input order, until the optional shuffle below.
    val list = ArrayList<MessageRecord>()
    for (song in songs) {
        // The id of this track is the song side of every link below; links are skipped when it is
        // not positive.
        val track = repo.findOrCreateTrack(song)
        val tracks = song.tracks
        val albumStore = repo.albumStore

        // A null or empty list skips both loops here and the album-to-row linking further down,
        // because of the same check there.
        if (tracks != null && tracks.isNotEmpty()) {
            for (trackInfo in tracks) {
                val trackName = trackInfo.name
                // Look up the stored album matching this track's name.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM artists WHERE label = ? LIMIT 1", 1)
                // A null name binds SQL NULL, and `label = NULL` matches no row in SQL, so a track
                // without a name always reaches the insert branch.
                if (trackName == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, trackName)
                }
                // Room check that this blocking read is not being made inside a suspending
                // transaction.
                albumStore.db.assertNotSuspendingTransaction()
                val cursor: Cursor = com.facebook.appevents.l7.s(albumStore.db, query, false)
                val album: AlbumRecord?
                try {
                    // A missing column throws here; the finally block still closes the cursor and
                    // releases the query.
                    val idIndex = getColumnIndexOrThrow(cursor, "id")
                    val titleIndex = getColumnIndexOrThrow(cursor, "name")
                    val subtitleIndex = getColumnIndexOrThrow(cursor, "title")
                    val localIndex = getColumnIndexOrThrow(cursor, "enabled")
                    val keyIndex = getColumnIndexOrThrow(cursor, "label")
                    // Only the first row is read. Null text columns become "" except `label`,
                    // which stays null, and `enabled` is true for any nonzero value.
                    if (cursor.moveToFirst()) {
                        val record = AlbumRecord()
                        record.id = cursor.getInt(idIndex)
                        record.name = if (cursor.isNull(titleIndex)) "" else cursor.getString(titleIndex)
                        record.title = if (cursor.isNull(subtitleIndex)) "" else cursor.getString(subtitleIndex)
                        record.enabled = cursor.getInt(localIndex) != 0
                        record.label = if (cursor.isNull(keyIndex)) null else cursor.getString(keyIndex)
                        album = record
                    } else {
                        album = null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                val title = trackInfo.title
                // An existing row only gets its name filled in when the stored name is empty and
                // the title is not, e.g. stored "" with title "Live" becomes "Live" and is
                // updated. A missing row is inserted with the title as its name, and its Long row
                // id is narrowed to Int.
                if (album != null) {
                    trackInfo.id = album.id
                    if (album.name.isEmpty() && title.isNotEmpty()) {
                        album.name = title
                        albumStore.updateAlbum(album)
                    }
                } else {
                    trackInfo.id = albumStore.insertAlbum(AlbumRecord(name = title, label = trackInfo.name)).toInt()
                }
            }
            // Second pass, run only after every nested track has an id. Exceptions are printed and
            // swallowed, so one failed link does not stop the remaining songs.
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

        val artist = song.album
        // Stays 0 when the song has no album, and that turns off the album-to-row linking below.
        var albumRowId = 0
        if (artist != null) {
            val artistStore = repo.artistStore
            // An existing detail row is updated only if its title or name was empty and got
            // filled. A null link URL still writes "" and counts as a change.
            artistStore.getItemDetails(artist.id)?.also {
                albumRowId = it.id
                var changed = false
                if (it.title.isEmpty()) {
                    it.title = artist.link?.url ?: ""
                    changed = true
                }
                if (it.name.isEmpty()) {
                    val displayName = artist.title.orEmpty()
                    if (displayName.isNotEmpty()) {
                        it.name = displayName
                        changed = true
                    }
                }
                if (changed) {
                    artistStore.updateItem(it)
                }
            } ?: run {
                // No detail row exists yet for `artist.id`, so one is inserted with that id stored
                // as its label. The returned row id becomes the song's artist link target.
                albumRowId = artistStore.insertArtist(
                    MenuItemDetail(
                        name = artist.title.orEmpty(),
                        title = artist.link?.url ?: "",
                        subtitle = artist.owner ?: "",
                        label = artist.id
                    )
                ).toInt()
            }
            val songId = track.id
            val artistId = albumRowId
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

        // `hasAlbumArtist` takes (artistId, albumId), while `AlbumArtistLink` is built as
        // (albumId, artistId); keep both orders when changing either.
        if (tracks != null && tracks.isNotEmpty() && albumRowId != 0) {
            for (trackInfo in tracks) {
                if (trackInfo.id != 0) {
                    val artistId = albumRowId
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

        // The track is added even when some of its link inserts failed.
        list.add(track)
    }

    // Shuffling only reorders the returned list; the database writes above are already done.
    if (shuffle) list.shuffle()

    if (persist) {
        val repository = vm.repository
        // `withContext` suspends until the job finishes, so the playlist lookup below runs after
        // it.
        withContext(Dispatchers.IO, ShufflePlaylistJob(repository, list, null) as suspend CoroutineScope.() -> Unit)
    }

    // The playlist is found by its source URL; if none is stored, `onComplete` is never called.
    val playlistSong = (vm.cacheDao as SongDao).getSongByPath(playlist.sourceUrl)
    if (playlistSong != null) {
        withContext(Dispatchers.Main, CallbackDispatch(playlistSong, null, onComplete) as suspend CoroutineScope.() -> Unit)
    }
}
