package player

/** The play state and queue ([app.connectivity.AppOpenContinuation]) under the name the notification code uses. */
typealias PlaylistRepository = app.connectivity.AppOpenContinuation
