package startup

import app.AppComponents
import java.util.UUID

/** Gives the install its user id once (run on the IO dispatcher at start when none is stored). */
object UserIdLoadJob {

    fun run() {
        // Writes only when no id is stored, so an existing id survives every later start.
        if (AppComponents.prefs().storedUserId() == null) {
            AppComponents.prefs().prefs.encode("user_id", UUID.randomUUID().toString())
        }
    }
}
