// Stands in for Facebook SDK FetchedAppSettingsManager under its R8 name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package com.facebook.internal

import org.json.JSONArray

object AqC {
    @JvmField
    val DZlpwdO: MutableList<Any> = ArrayList()

    @JvmStatic
    fun wyZfODK() {
    }

    @JvmStatic
    fun qyc(applicationId: String, forceRequery: Boolean): Settings? = null

    /** FetchedAppSettings (fields used only). */
    class Settings(@JvmField val d: String?, @JvmField val hy1: JSONArray?)
}
