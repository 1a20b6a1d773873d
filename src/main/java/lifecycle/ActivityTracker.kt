/*
 * Lifecycle callbacks that mirror activity state into the application: creation and destruction
 * add activities to or remove them from its list, and starts and stops keep a counter that sets
 * isActive.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import base.BaseApplication

/** Keeps the application's list of live activities (newest first) and whether one of them is started. */
class ActivityTracker(private val app: BaseApplication) : Application.ActivityLifecycleCallbacks {

    private var started = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        app.activities.add(0, activity)
    }

    override fun onActivityStarted(activity: Activity) {
        started++
        app.isActive = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // The clamp keeps an unmatched stop from driving the count below zero; isActive stays true
        // while any activity is started.
        started = (started - 1).coerceAtLeast(0)
        app.isActive = started > 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        app.activities.remove(activity)
    }
}
