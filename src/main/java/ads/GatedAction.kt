package ads

import downloads.DownloadNotifier
import com.music.player.mega.page.main.MainActivity
import dialog.MixProgressDialog

/**
 * Runs [action] (a download when [isDownload], else more listening time) once the user has watched the rewarded
 * ad in front of it: a waiting spinner while the ad loads, then DownloadNotifier shows it and runs [action] when it
 * closes, or tells that no ad came. Users who bought premium or ad-free get [action] at once.
 */
fun MainActivity.runAfterRewardedAd(isDownload: Boolean, action: () -> Unit) {
    val scene = AdPlacement.rewardedPlacement.value
    // Premium or ad-free users skip both the ad and the spinner.
    if (!scene.isReady()) {
        action()
        return
    }
    // The spinner shows before the request so it covers the load time, and the notifier takes it
    // over.
    val dialog = MixProgressDialog(this)
    dialog.show()
    val notifier = DownloadNotifier(dialog, isDownload, this, action)
    AdManager.requestAd(scene) { ad -> notifier(ad) }
}
