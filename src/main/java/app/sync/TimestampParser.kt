/*
 * Converts a date string to epoch milliseconds. Each call to parse reports its result through
 * callback once, with -1 when the text cannot be parsed.
 */
package app.sync

import strings.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimestampParser(

    private val dateText: String,
    private val callback: (Long) -> Unit

) {

    fun parse() {

        var result = -1L

        try {

            // Only the first 26 characters are parsed, so a 30-character string loses its last 4.
            // Text shorter than 26 throws, the exception is caught, and the result is -1.
            val cleanDate =
                dateText.substring(0, 26)

            val format =
                SimpleDateFormat(

                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()

                )

            format.timeZone =

                TimeZone.getTimeZone(


                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                )

            val date: Date? =
                format.parse(cleanDate)

            if (date != null) {

                result = date.time

            }

        } catch (e: Exception) {

            e.printStackTrace()

        }

        callback(result)

    }

}
