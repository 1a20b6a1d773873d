package app.action

/**
 * What the user picked in the song sheet (MusicDetailBottomSheet); the sheet hands it to its
 * `(Int) -> Unit` callback.
 */
object SongAction {
    /**
     * Callers pass these as plain Ints, so every value must stay unique.
     */
    const val PLAY_NEXT = 0
    const val FAVORITE = 1
    const val ADD_TO_PLAYLIST = 2
    const val SHARE = 3
    const val DELETE = 4
    const val INFO = 5
    const val DOWNLOAD = 6
}
