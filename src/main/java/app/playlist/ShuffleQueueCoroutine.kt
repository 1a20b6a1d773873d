/*
 * Shuffles the stored queue and saves the new order. The queue is copied and shuffled in memory,
 * and each song's lastSyncAt is set to its 1-based position. The whole list is then written back
 * with updateAll.
 */
package app.playlist

import app.core.Cache
import app.core.SongDao
import app.model2.MessageRecord
import java.util.Collections

class ShuffleQueueCoroutine(private val repository: TrackRepository) {
     suspend fun shuffleQueue() {
        val songs: Cache = repository.playlists
        val songList = songs.getQueue().toMutableList()
        Collections.shuffle(songList)
        // Store the new shuffled position on each song
        var i = 0
        for (song in songList as ArrayList<*>) {
            i++
           (song as MessageRecord).lastSyncAt = i.toLong()
        }
        (songs as SongDao).updateAll(songList)
    }

}
