package app.connectivity

/** The play state and queue ([AppOpenContinuation]) under the name the player page, the downloads and the preloader use. */
typealias HostResolver = AppOpenContinuation
