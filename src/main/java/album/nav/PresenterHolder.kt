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
    /**
     * Taken once when the view model is built and kept for its whole life.
     */
    val presenter: PresenterBinding = DatabaseProvider.getDatabase().presenterBinding()

    /** The search page state ([PlaybackState]). */
    val state = C_2<Any>()

    /** The suggestions for [query]. */
    val results = C_2<Any>()

    /** The submitted search. */
    var artistId: String = ""

    /** What is typed. */
    var query: String = ""

    /**
     * fetchRequest is the call the watchdog cancels when its timeout runs out.
     */
    var fetchRequest: Call? = null
    var delayedRequest: Call? = null
    /**
     * The results callback stops this watchdog through job once an answer arrives.
     */
    var loadJob: Job? = null

    /** The wait before the suggestions of [query] are asked for. */
    var suggestJob: Job? = null

    /** The search's watchdog ([loadJob]), as the results callback names it. */
    val job: Job?
        get() = loadJob

    var isSearching = false

    /** A category tab (a section's full list, "Show all") shows instead of the sections (ClickDispatcher kind 9). */
    val loading = Flag(false)

    /** The history shows (nothing searched, or back from the results); the results otherwise. */
    val historyShown = Flag(true)

    /** A yes/no state of the page. */
    class Flag(initial: Boolean) : C_2<Boolean>(initial) {
        /** Sets the state (from any thread). */
        fun set(value: Boolean) = RA(value)
    }
}
