// Stands in for R8-outlined helpers under androidx.activity.qIC: Media3 MpegAudioUtil's arithmetic (YO2QjHd) and a StringBuilder
// append chain of kotlinx.serialization (d, library code in app.search.listeners.CommonUtils).
package androidx.activity

object qIC {
    @JvmStatic
    fun YO2QjHd(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d

    /** Appends [a]..[d] to [builder] and returns its text. */
    @JvmStatic
    fun d(builder: StringBuilder, a: String, b: String, c: String, d: String): String =
        builder.append(a).append(b).append(c).append(d).toString()
}
