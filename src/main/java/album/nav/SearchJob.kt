package album.nav

import com.music.player.mega.page.fragment.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchEntryInfo

/** "Show all" of a search section (ClickDispatcher kind 9): the page turns to the tab of the section's full list ([keyword]). */
class SearchJob(private val fragment: SearchFragment, private val keyword: SearchEntryInfo?, cont: Any?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Runs on the main thread; if the page's view is gone by then, the tab switch is skipped.
     */
    override suspend fun invoke(p1: CoroutineScope) = withContext(Dispatchers.Main) {
        if (fragment.view != null) fragment.showTab(keyword)
    }
}
