// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package handlers
/**
 * Called with the picked list entry; nothing is returned.
 */
typealias SongHandler = (app.model.ListItem) -> Unit
