package downloads

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.refresh.DatabaseProvider
import downloads.Priority

/** The download bar of the downloads page: how many songs are downloading ([subtitleView]) and paused ([divider]). */
class MixDownloadViewModel : ViewModel() {

    val subtitleView: LiveData<Int> = countOf(Priority.DOWNLOADING)

    val divider: LiveData<Int> = countOf(Priority.PAUSED)

    /** Songs in [state], counted again whenever the songs table changes. */
    private fun countOf(state: Priority): LiveData<Int> {
        val db = DatabaseProvider.getDatabase()
        // The count is taken again whenever Room invalidates the songs table, outside a
        // transaction. It is 0 when the query returns no row.
        return db.invalidationTracker.createLiveData(arrayOf("songs"), false) {
            db.query("SELECT COUNT(*) FROM songs WHERE state = ?", arrayOf<Any?>(state.value)).use { c ->
                if (c.moveToFirst()) c.getInt(0) else 0
            }
        }
    }
}
