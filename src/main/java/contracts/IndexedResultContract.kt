/*
 * Wraps the library's permission-request contract so its result is typed Any?: intent creation,
 * the early answer and result parsing each forward unchanged to the wrapped RequestPermission.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Kind 0: asks for one runtime permission; the result is whether it was granted (ActivityResultContracts.RequestPermission). */
class IndexedResultContract(private val kind: Int) : ActivityResultContract<String, Any?>() {
    private val contract = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = contract.createIntent(context, input)

    /**
     * When the permission is already granted, the wrapped contract answers at once and the
     * launcher skips the system dialog; the value is rewrapped only to change its declared type.
     */
    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)?.let { SynchronousResult(it.value) }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
