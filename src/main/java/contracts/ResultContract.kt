/*
 * Wraps StartActivityForResult with an untyped output: the caller's intent is launched as given,
 * and the result code and data come back through the wrapped contract's parsing.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Starts an activity for its result (ActivityResultContracts.StartActivityForResult, result typed for SwitchingCallback). */
class ResultContract : ActivityResultContract<Intent, Any?>() {
    private val contract = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = contract.createIntent(context, input)

    /**
     * The parsed value is the wrapped contract's ActivityResult, which callers see as Any?.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}
