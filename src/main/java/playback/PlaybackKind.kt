package playback

/**
 * What the player is doing with the current song (AppOpenContinuation.stateLiveData):
 * [NONE] while its stream is being resolved or buffered, [MIX] once it is ready to play.
 * Also reached as state.Action (CONNECTED = NONE, DISCONNECTED = MIX).
 */
enum class PlaybackKind {
    /**
     * Keep the order: state.Action names map onto these constants.
     */
    NONE,
    MIX,
}
