// Stands in for the owner of a single-choice dialog (app.list2.ItemClickListener kind 1); no path of the app reaches it.
package app.listener

interface DialogOwner {
    val dialog: Any?
}
