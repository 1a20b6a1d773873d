// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package songs
class SongListJob(vm: Any?, listId: Int, songId: Int, cb: Any?, cont: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit { override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) {} }
class SongListCallback(fragment: Any?, kind: Int)
