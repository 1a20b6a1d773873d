// Stand-in for the Facebook SDK's ActivityLifecycleTracker (named only by the inlined AppEventsLogger call in
// ads/CachedAd): the current app-events session id, none here.
package session

import java.util.UUID

object SessionTracker {
    /**
     * Always null here. The SDK's tracker gives the current session's id once a session has
     * started.
     */
    @JvmStatic
    fun currentSessionId(): UUID? = null
}
