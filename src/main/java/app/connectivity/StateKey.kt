package app.connectivity

/** Why playback was paused on behalf of a screen (AppOpenContinuation.notifyStateChanged / stateMap). */
enum class StateKey {
    /**
     * The only key, so pauses made for any screen are recorded under it.
     */
    MAIN,
}
