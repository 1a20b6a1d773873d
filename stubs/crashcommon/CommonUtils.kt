// Stands in for Firebase Crashlytics' CommonUtils (library code merged into app/core/CacheError, kind 18).
package crashcommon

import android.content.Context

object CommonUtils {
    @JvmStatic
    fun getResourcesIdentifier(context: Context, key: String, type: String): Int =
        context.resources.getIdentifier(key, type, context.packageName)
}
