// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package searchui
/**
 * These have no members and only give the listener roles a type to name.
 */
interface SuggestionListener
interface ResultListener
interface SongActionListener
