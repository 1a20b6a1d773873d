package app.live

import androidx.lifecycle.C_2
import androidx.lifecycle.ViewModel
import app.model.ListScreenState
import app.sync.SongSyncRepository
import com.music.player.mega.Mega
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The live (home) page's feed: [state] starts at [LiveInitial] and then holds what the home feed sync
 * ([SongSyncRepository]) posts to it (loading, the sections, the error). The sync runs in the app's scope, so that
 * a page closed halfway does not leave it stuck.
 */
class LiveFeedViewModel : ViewModel() {

    /**
     * Starts at LiveInitial, so the page can tell that nothing has been asked for yet.
     */
    val state = C_2<LiveState>(LiveInitial)

    /** Loads the feed again (as [load]), as the retry button names it. */
    fun reload() = load()

    /** Loads the feed: from the cache when it is fresh, else from the online service. */
    fun load() {
        // Launched in Mega.mainScope rather than viewModelScope, so the sync outlives this view
        // model. The sync writes every later state into state.
        Mega.mainScope.launch { SongSyncRepository.instance().waitForNetwork(state) }
    }

    /** The end of the [shown] feed was reached: the sync loads it again unless it is complete and under two hours old. */
    fun loadMore(shown: List<ListScreenState>) {
        // The shown sections are copied into a new ArrayList, so later changes to the caller's
        // list do not reach the sync running on Dispatchers.IO.
        Mega.mainScope.launch(Dispatchers.IO) { SongSyncRepository.instance().refreshFromCache(ArrayList(shown), state) }
    }
}
