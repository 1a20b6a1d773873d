// R8's outlined NavUtils helper androidx.core.app.I9YGNzT (library code in app.search.listeners.CommonUtils, which no path of the app reaches): UMBI2x7S = Activity.getParentActivityIntent().
package androidx.core.app

import android.app.Activity
import android.content.Intent

object I9YGNzT {
    @JvmStatic
    fun UMBI2x7S(activity: Activity): Intent? = activity.parentActivityIntent
}
