// Stands in for the owner of a single-choice dialog (app.live.feed.ItemClickListener kind 1); no path of the app reaches it.
package app.listener

interface DialogOwner {
    val dialog: Any?
}
