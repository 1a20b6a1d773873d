package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet that reports its dismissal unless [notifyOnDismiss] was cleared (closing through its own button). */
open class BottomDialog(context: Context, private val onDismissed: () -> Unit = {}) : BottomSheetDialog(context) {
    var notifyOnDismiss = true

    init {
        // Fires on every dismissal; clearing notifyOnDismiss beforehand keeps onDismissed from
        // running.
        setOnDismissListener { if (notifyOnDismiss) onDismissed() }
    }
}
