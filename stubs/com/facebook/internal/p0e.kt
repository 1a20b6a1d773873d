// Stands in for an R8 static holder in com.facebook.internal (p0e): irGcuCA = Preconditions.checkNotNull (app/core/CacheError), W3QNSEtd = Utility.getAppName (ads/bridge/DispatchTask), b9jC = Utility.jsonArrayToSet (app/dispatch/SwitchingCallback).
package com.facebook.internal

object p0e {
    @JvmStatic
    fun b9jC(array: org.json.JSONArray?): Set<String>? = null

    @JvmStatic
    fun irGcuCA(value: Any?) {
        // Throws IllegalArgumentException here; Preconditions.checkNotNull throws
        // NullPointerException.
        requireNotNull(value)
    }

    @JvmStatic
    fun W3QNSEtd(context: android.content.Context): String? = context.packageName
}
