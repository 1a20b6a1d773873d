// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package tasks
class SongTask(activity: Any?, item: Any?, kind: Int) : () -> Unit { override fun invoke() {} }
