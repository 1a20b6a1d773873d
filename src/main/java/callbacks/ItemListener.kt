// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher and ClickHandler name.
package callbacks
interface ItemListener { fun onItemClick(record: app.model2.MessageRecord, list: ArrayList<Any?>) }
