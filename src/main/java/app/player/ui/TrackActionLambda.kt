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
                this.fragment.viewModel.startDownload(track);
            }

            else -> {
                this.fragment.mainActivity.runDownloadAction(true, TrackActionLambda(fragment, track, 0))
            }
        }
    }
}
