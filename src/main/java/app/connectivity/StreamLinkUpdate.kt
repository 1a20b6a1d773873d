/*
 * Applies one field edit to the stored song with the given title, saves it, and refreshes
 * observers when that song is the current entry. The edit's level picks the field and its url is
 * the new value.
 */
package app.connectivity

import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.connectivity.AppOpenContinuation as HostResolver
import kotlinx.coroutines.CoroutineScope

class StreamLinkUpdate(
    val title: String,
    val tagEdit: StreamLink,
    val hostResolver: HostResolver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val songDao = DatabaseProvider.getDatabase().songs()
        val song = songDao.getSongByTitle(title)
        // With no song of that title, nothing is written or posted.
        if (song != null) {
            val edit = tagEdit
            val type = edit.level
            val value = edit.url

            // The edit type selects which field receives the new value
            when (type) {
                0 -> song.avatarUrl = value
                1 -> song.iconUrl = value
                2 -> song.thumbnailUrl = value
                3 -> song.tagsText = value
                4 -> song.folderName = value
            }
            // This runs for every level, including levels outside 0 to 4, which change no field.
            songDao.updateSong(song)

            // postValue can be called from a background thread, and observers get the update on
            // the main thread.
            if (hostResolver.entryData.value == song) {
                hostResolver.entryLiveData.postValue(song)
            }
        }
    }

}
