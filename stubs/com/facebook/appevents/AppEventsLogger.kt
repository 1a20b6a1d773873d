// Stand-in for the Facebook SDK's AppEventsLogger (facebook-core; its AppEventsLoggerImpl is the field loggerImpl):
// records the events it is given.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.util.UUID

class AppEventsLogger(context: Context) {

    @JvmField
    val loggerImpl = LoggerImpl()

    class LoggerImpl {
        // Kept in events; the SDK sends them.
        fun logEvent(eventName: String, valueToSum: Double?, parameters: Bundle?, isImplicitlyLogged: Boolean, sessionId: UUID?) {
            synchronized(events) { events.add(LoggedEvent(eventName, valueToSum, parameters)) }
        }
    }

    /** One event as it was logged. */
    data class LoggedEvent(val name: String, val valueToSum: Double?, val parameters: Bundle?)

    companion object {
        /** Every event logged so far (for tests). */
        @JvmField
        val events: MutableList<LoggedEvent> = ArrayList()
    }
}
