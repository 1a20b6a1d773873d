/*
 * Closes a DeleteDownloadDialog on tap. Kind 0 only dismisses it, and any other kind dismisses it
 * and then runs its callback.
 */
package app.ui.dialog

class DismissClickListener(
    val dialog: DeleteDownloadDialog,
    val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                dialog.callback.invoke()
            }
        }
    }
}
