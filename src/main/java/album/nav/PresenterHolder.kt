package album.nav

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import app.core.PresenterBinding
import app.data.refresh.DatabaseProvider
import kotlinx.coroutines.Job
import okhttp3.Call

/**
 * The search page's view model: its search history ([presenter]), the results of the last search ([state], filled by
 * [AlbumListLoader]) and the suggestions for what is typed ([results], filled by [DelayedAlbumLoader]).
 */
class PresenterHolder : ViewModel() {
    val presenter: PresenterBinding = DatabaseProvider.getDatabase().presenterBinding()

    /** The search page state ([PlaybackState]). */
    val state = C_2<Any>()

    /** The suggestions for [query]. */
    val results = C_2<Any>()

    /** The submitted search. */
    var artistId: String = ""

    /** What is typed. */
    var query: String = ""

    var fetchRequest: Call? = null
    var delayedRequest: Call? = null
    var loadJob: Job? = null
    var job: Job? = null
    var isSearching = false

    /** A search from the history is running (ClickDispatcher kind 9). */
    val loading = java.util.concurrent.atomic.AtomicBoolean()
}
