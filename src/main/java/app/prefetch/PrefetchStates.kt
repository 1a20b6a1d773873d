package app.prefetch

/** Offline: the home feed shows loading for a moment … */
typealias Prefetching = app.live.LiveLoading

/** … and then ends as failed. */
typealias Prefetched = app.live.LiveFailed
