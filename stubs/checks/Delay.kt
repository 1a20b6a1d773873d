// Stands in for androidx.core.util.Preconditions (the null check emoji2's DefaultEmojiConfig makes), under its shrunk name.
package checks

object Delay {
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}
