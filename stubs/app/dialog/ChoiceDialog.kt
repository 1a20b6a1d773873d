// Stands in for the single-choice dialog of app.live.feed.ItemClickListener kind 1; no path of the app reaches it.
package app.dialog

abstract class ChoiceDialog {
    abstract val onSelected: (Int) -> Unit
    abstract fun dismiss()
}
