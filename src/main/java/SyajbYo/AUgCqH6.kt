package SyajbYo

import strings.StringDecoder

/** The name some files give the app's one string decoder, [StringDecoder]. */
object AUgCqH6 {
    /**
     * Static so that Java callers can reach it without the object's INSTANCE field.
     */
    @JvmStatic
    fun DZlpwdO(data: ByteArray, key: ByteArray): String = StringDecoder.decode(data, key)
}
