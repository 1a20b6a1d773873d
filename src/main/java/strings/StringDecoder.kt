package strings

/** The app's string obfuscation: [data] XOR-ed with the repeated [key], read as UTF-8 ("" where the key was stripped). */
object StringDecoder {
    /**
     * With an empty key, i % key.size would throw ArithmeticException, so that case returns at
     * once.
     */
    @JvmStatic
    fun decode(data: ByteArray, key: ByteArray): String =
        if (key.isEmpty()) "" else String(ByteArray(data.size) { i -> (data[i].toInt() xor key[i % key.size].toInt()).toByte() }, Charsets.UTF_8)
}
