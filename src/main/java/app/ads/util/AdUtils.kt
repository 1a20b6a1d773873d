/*
 * Stateless helpers that build text with StringBuilder, turn small integer codes into fixed names,
 * mask and combine int flags, fill collections, and pass ad events and JSON errors on to listener
 * objects. The object has no fields, so no call depends on an earlier one. The event forwarders
 * take a tag from a_2.j(), and getConfig reaches the database through DatabaseProvider's static
 * accessor.
 */
package app.ads.util

import android.util.Pair
import app.core.Cache
import app.data.refresh.DatabaseProvider
import arrays.IntArrays
import com.inmobi.ads.controllers.a_2
import com.inmobi.media.b2
import com.inmobi.media.d5
import com.inmobi.media.o5
import logging.Logger
import org.json.JSONException
import kotlin.math.max

object AdUtils {
    fun appendInt(base: String, value: Int): String {
        val builder: StringBuilder = StringBuilder(base)
        builder.append(value)
        return builder.toString()
    }

    fun concatTwo(left: String, right: String): String {
        val builder: StringBuilder = StringBuilder(left)
        builder.append(right)
        return builder.toString()
    }

    fun sourceName(sourceType: Int): String {
        // Codes 1 to 3 have names. Any other code, including 0 or a negative, yields the text
        // "null", not a Kotlin null.
        return if (sourceType == 1) "SOURCE" else if (sourceType == 2) "TRANSFORMED" else if (sourceType == 3) "NONE" else "null"
    }

    fun logEvent(prefix: String, value: Int, suffix: String) {
        val builder: StringBuilder = StringBuilder(prefix)
        builder.append(value)
        // The built prefix plus value becomes the message and suffix becomes the tag, so
        // logEvent("n=", 5, "T") logs "n=5" under tag "T".
        logger(suffix, builder.toString())
    }

    private fun logger(tag: String, message: String) {
        Logger.log(tag, message)
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending; ("a", 1, "b", 2,
     * "c") gives text "a1b2c".
     */
    fun concatMixed(left: String, middle: Int, prefix: String, `value`: Int, suffix: String): StringBuilder {
        val builder: StringBuilder = StringBuilder(left)
        builder.append(middle)
        builder.append(prefix)
        builder.append(`value`)
        builder.append(suffix)
        return builder
    }

    fun mergeTypeName(mergeType: Int): String {
        // Codes 1 to 5 have names; any other code yields the text "null".
        return if (mergeType == 1) "MERGE" else if (mergeType == 2) "ADD" else if (mergeType == 3) "SUBTRACT" else if (mergeType == 4) "INTERSECT" else if (mergeType == 5) "EXCLUDE_INTERSECTIONS" else "null"
    }

    fun addPair(left: String, right: String, result: ArrayList<Pair<String, String>>) {
        result.add(Pair(left, right))
    }

    /**
     * Both passed builders change. Base "x", value 3 and buffer "y" leave base as "x3" and buffer
     * as "yx3", and the returned builder is new and holds only postfix.
     */
    fun appendAndCopy(base: StringBuilder, value: Int, buffer: StringBuilder, postfix: String): StringBuilder {
        base.append(value)
        buffer.append(base.toString())
        return StringBuilder(postfix)
    }

    fun concatThree(left: String, middle: String, right: String): StringBuilder {
        val builder: StringBuilder = StringBuilder(left)
        builder.append(middle)
        builder.append(right)
        return builder
    }

    fun maskFlags40(value: Int): Int {
        // Keeps only bit 0x40, so the result is either 0 or 64.
        return value and 64
    }

    fun maskFlags180(value: Int): Int {
        // Keeps bits 0x80 and 0x100 (384 = 128 + 256), so the result is 0, 128, 256 or 384.
        return value and 384
    }

    fun stateName(state: Int): String {
        // Codes 1 to 4 have names; any other code yields the text "null".
        return if (state == 1) "IDLE" else if (state == 2) "QUEUING" else if (state == 3) "QUEUED" else if (state == 4) "RUNNING" else "null"
    }

    fun postAdRequest(requestId: String, listener: d5, eventName: String) {
        // Forwards eventName to listener.b together with the tag returned by a_2.j().
        val tag: String = a_2.j()
        listener.b(tag, eventName)
    }

    fun newBuilderChecked(base: String, errorMessage: String, buffer: String): StringBuilder {
        return StringBuilder(buffer)
    }

    // Always sets bit 0x80 in addition to the given flags.
    fun combineFlags(a: Int, b: Int, c: Int, d: Int): Int {
        // With a=1, b=2, c=4 and d=8 the result is 15 or 128 = 143; the literal 0 changes nothing.
        return a or b or 0 or c or 128 or d
    }

    fun appendMixedTo(builder: StringBuilder, value: Int, separator: String, suffix: Int, postfix: String) {
        // Appends in place and returns nothing, so the caller reads the result from its own
        // builder.
        builder.append(value)
        builder.append(separator)
        builder.append(suffix)
        builder.append(postfix)
    }

    fun values18(): IntArray {
        // Size is fixed at 18; the contents come from IntArrays.create.
        return IntArrays.create(18)
    }

    fun values8(): IntArray {
        return IntArrays.create(8)
    }

    fun concatFiveBuilder(base: String, first: String, second: String, third: String, fourth: String): StringBuilder {
        val builder: StringBuilder = StringBuilder(base)
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder
    }

    fun appendIntChar(buffer: StringBuilder, value: Int, suffix: Char): String {
        // Returns the buffer's whole text, including anything it already held: buffer "ab", 7 and
        // ';' give "ab7;".
        buffer.append(value)
        buffer.append(suffix)
        return buffer.toString()
    }

    fun throwIfNotNull(value: Any?) {
        // Returns normally only for null; every non-null argument throws.
        if (value != null) {
            throw ClassCastException()
        }
    }

    // Remaining time (base minus elapsed span), never below minOffset.
    fun clampDelay(total: Long, elapsed: Long, base: Long, minOffset: Long): Long {
        // With total 10, elapsed 4, base 8 and minOffset 3, the span is 6 and 8 - 6 = 2, so the
        // floor of 3 is returned.
        return max(minOffset, base - (total - elapsed))
    }

    fun buildKey(prefix: String, left: Int, middle: String, right: Int, suffix: String): String {
        val builder: StringBuilder = StringBuilder(prefix)
        builder.append(left)
        builder.append(middle)
        builder.append(right)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendLongString(index: StringBuilder, length: Long, label: String): String {
        // The parameter named index is the builder extended in place; the return value is its full
        // text afterwards.
        index.append(length)
        index.append(label)
        return index.toString()
    }

    fun reportJsonError(error: JSONException, handler: o5) {
        // The exception is wrapped in a b2 and handed to handler.a instead of being rethrown.
        val message: b2 = b2(error)
        handler.a(message)
    }

    fun postAdError(event: String, listener: d5, reason: String) {
        // Takes its tag the same way as postAdRequest, but delivers reason through listener.c
        // instead of listener.b.
        val tag: String = a_2.j()
        listener.c(tag, reason)
    }

    // Accepts only 1 or 2; any other value throws.
    fun toIntOrThrow(value: Int): Int {
        if (value == 1) {
            return 1
        }
        if (value != 2) {
            throw NullPointerException()
        }
        return 2
    }

    fun putFourEntries(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String, thirdValue: Int, thirdKey: String, fourthValue: Int, fourthKey: String) {
        // Puts run in order, so a repeated key keeps the later value; if firstKey equals
        // secondKey, secondValue wins.
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
        map.put(thirdKey, thirdValue)
        map.put(fourthKey, fourthValue)
    }

    fun concatStrings(left: String, middle: String, suffix: String): String {
        val builder: StringBuilder = StringBuilder(left)
        builder.append(middle)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendLong(base: String, value: Long): String {
        val builder: StringBuilder = StringBuilder(base)
        builder.append(value)
        return builder.toString()
    }

    /** The songs DAO of the app's database. */
    @JvmStatic
    fun getConfig(diagnostics: DatabaseProvider): Cache {
        // Reaches the database through the static DatabaseProvider.getDatabase(), not through the
        // passed instance.
        return DatabaseProvider.getDatabase().songs()
    }
}
