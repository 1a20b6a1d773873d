// Stands in for an R8-outlined arithmetic helper of Media3's MpegAudioUtil (frame size = a * b / c + d).
package androidx.activity

object qIC {
    @JvmStatic
    fun YO2QjHd(a: Int, b: Int, c: Int, d: Int): Int = a * b / c + d
}
