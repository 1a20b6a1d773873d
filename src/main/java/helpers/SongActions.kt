// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package helpers
object SongActions { fun handle(fragment: Any, item: app.model.ListItem) {} }
