// Stand-in for MMKV (com.tencent:mmkv), whose native library cannot load under Robolectric: the calls the app makes, over SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val mmapID: String) {

    // Looked up at each call in the context last given to initialize, so that an instance kept in a
    // singleton reads the current Application's store (each Robolectric test has its own).
    private val store: SharedPreferences
        get() = checkNotNull(context) { "You should Call MMKV.initialize() first." }
            .getSharedPreferences(mmapID, Context.MODE_PRIVATE)

    fun encode(key: String, value: Boolean): Boolean = store.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: Int): Boolean = store.edit().putInt(key, value).commit()

    fun encode(key: String, value: Long): Boolean = store.edit().putLong(key, value).commit()

    // MMKV keeps doubles as they are; SharedPreferences has no double, so its bits go in a long.
    fun encode(key: String, value: Double): Boolean = store.edit().putLong(key, value.toRawBits()).commit()

    /** A null value removes the key, as MMKV does. */
    fun encode(key: String, value: String?): Boolean =
        (if (value == null) store.edit().remove(key) else store.edit().putString(key, value)).commit()

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = read(defaultValue) { store.getBoolean(key, defaultValue) }

    fun decodeInt(key: String, defaultValue: Int = 0): Int = read(defaultValue) { store.getInt(key, defaultValue) }

    fun decodeLong(key: String, defaultValue: Long = 0L): Long = read(defaultValue) { store.getLong(key, defaultValue) }

    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double =
        if (!store.contains(key)) defaultValue else read(defaultValue) { Double.fromBits(store.getLong(key, 0L)) }

    fun decodeString(key: String, defaultValue: String? = null): String? = read(defaultValue) { store.getString(key, defaultValue) }

    /** From MMKV's SharedPreferences side. */
    fun getBoolean(key: String, defValue: Boolean): Boolean = decodeBool(key, defValue)

    // MMKV does not check types: a key written as another type reads as the default.
    private inline fun <T> read(defaultValue: T, get: () -> T): T =
        try { get() } catch (_: ClassCastException) { defaultValue }

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var context: Context? = null

        /** Must run before any instance is asked for (the app does it in its Application). */
        @JvmStatic
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            this.context = app
            return app.filesDir.path + "/mmkv"
        }

        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE): MMKV {
            checkNotNull(context) { "You should Call MMKV.initialize() first." }
            // Mode is ignored here: every ID is one private SharedPreferences file, while MMKV
            // opens a MULTI_PROCESS_MODE store for use across processes.
            return MMKV(mmapID)
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
