package app.connectivity

import app.core.SongDao
import app.data.refresh.DatabaseProvider
import app.di.ServiceLocator
import app.model.TagEdit
import kotlinx.coroutines.CoroutineScope

class RewardedLoadBlock(
    val title: String,
    val tagEdit: TagEdit,
    val hostResolver: HostResolver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val songDao = ServiceLocator.get(DatabaseProvider) as SongDao
        val song = songDao.getSongByTitle(title)
        if (song != null) {
            val edit = tagEdit
            val type = edit.type
            val value = edit.value

            // The edit type selects which field receives the new value
            when (type) {
                0 -> song.title = value
                1 -> song.artist = value
                2 -> song.album = value
                3 -> song.genre = value
                4 -> song.year = value
            }
            songDao.updateAll(song)

            if (hostResolver.entry.value == song) {
                hostResolver.entryLiveData.refreshEntry(song)
            }
        }
    }

}
