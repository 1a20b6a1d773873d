// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package binding
/**
 * Only an alias: SearchBinding and HomeScreenBinding are one type.
 */
typealias SearchBinding = app.ui.binding.HomeScreenBinding
