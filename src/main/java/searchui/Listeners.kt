// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package searchui
interface SuggestionListener
interface ResultListener
interface SongActionListener
