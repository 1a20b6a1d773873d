package base

import androidx.activity.OnBackPressedCallback

/** The back key of a page (R8-merged OnBackPressedCallback; [kind] 5: ScanSelectFragment): back to the previous page. */
class BackPressCallback(private val page: ActionCallback<*>, private val kind: Int) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so it takes the back key until it is disabled or removed.
     */
    override fun handleOnBackPressed() {
        page.goBack()
    }
}
