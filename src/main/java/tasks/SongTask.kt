// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package tasks
class SongTask(activity: Any?, item: Any?, kind: Int) : () -> Unit { override fun invoke() {} }
