// Stands in for an ExoPlayer copy's Player.Listener under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package player

interface PlayerListener {
    fun onRepeatModeChanged(repeatMode: Int)
}
