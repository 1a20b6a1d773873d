package app.cast

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings

/** The player's cast button: opens the system's cast (screen-mirroring) settings. */
class CastHelper {
    companion object {
        fun cast(context: Context) {
            // NEW_TASK lets a context that is not an activity start the settings screen.
            val intent = Intent(Settings.ACTION_CAST_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A device without this settings screen cannot resolve the intent, and the click then
            // does nothing.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No cast settings on this device
            }
        }
    }
}
