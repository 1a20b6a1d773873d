// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package results
abstract class ResultsFragment { abstract fun selectSong(item: app.model.ListItem) }
