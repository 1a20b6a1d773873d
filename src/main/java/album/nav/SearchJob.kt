// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package album.nav
class SearchJob(fragment: Any?, keyword: Any?, cont: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {} }
