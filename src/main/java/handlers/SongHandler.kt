// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package handlers
typealias SongHandler = (app.model.ListItem) -> Unit
