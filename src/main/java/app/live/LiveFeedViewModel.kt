package app.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ListScreenState
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The live (home) page's feed: [state] goes from [LiveInitial] through [LiveLoading] to loaded or failed. */
class LiveFeedViewModel : ViewModel() {

    val state = MutableLiveData<LiveState>(LiveInitial)

    /** Loads the feed again (as [load]), as the retry button names it. */
    fun reload() = load()

    fun load() {
        state.value = LiveLoading
        viewModelScope.launch {
            state.value = try {
                LiveLoaded(fetchFeed())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                LiveFailed
            }
        }
    }

    /** The feed's sections, from the online service (the online part of the app provides it). */
    private suspend fun fetchFeed(): List<ListScreenState> = throw IOException("no source for the home feed")
}
