/*
 * Runs a track action chosen by index: 0 starts the track's download, and any other index hands
 * the download to the main activity's runChecked.
 */
package app.player.ui

import app.model2.MessageRecord

class TrackActionLambda(
    val fragment: BaseMusicFragment<*>,
    val track: MessageRecord,
    val index: Int
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> {
                this.fragment.playlistViewModel().startDownload(track);
            }

            else -> {
                // The nested action uses index 0, so it starts the download rather than calling
                // runChecked again.
                this.fragment.mainActivity.runChecked(true, TrackActionLambda(fragment, track, 0))
            }
        }
    }
}
