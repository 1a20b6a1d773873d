// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package callbacks
/**
 * The list may hold rows of any type, nulls included.
 */
interface ItemListener { fun onItemClick(record: app.model2.MessageRecord, list: ArrayList<Any?>) }
