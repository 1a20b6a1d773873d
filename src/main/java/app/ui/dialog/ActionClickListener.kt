/*
 * Routes taps in a song's detail bottom sheet by the kind given at construction. Most kinds report
 * a SongAction through the dialog's callback and close the sheet. Kind 1 opens the system
 * app-details settings page for this package. Kind 3 toggles the favorite state. For a song with a
 * positive id it flips starred, saves the song through SongDao, updates the checkbox and passes
 * the song to AppOpenContinuation. For any other song it flips the dialog's own flag and reports
 * FAVORITE.
 */
package app.ui.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.core.SongDao
import app.connectivity.AppOpenContinuation
import app.data.refresh.DatabaseProvider
import app.ads.util.AdUtils
import app.action.SongAction

class ActionClickListener(
    val dialog: MusicDetailBottomSheet,
    val kind: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> {
                val context = view.getContext()
                // The "package" URI with this app's package name targets this app's own settings
                // page, and FLAG_ACTIVITY_NEW_TASK lets the start work from the view's context
                // even when that context is not an activity.
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                dialog.dismiss()
            }
            2 -> {
                // Unlike the other kinds, this one dismisses before it reports PLAY_NEXT.
                dialog.dismiss()
                dialog.callback.invoke(SongAction.PLAY_NEXT)
            }
            3 -> {
                val music = dialog.music
                var number: Number? = music.id
                // An id of 0 or below counts as not stored. For example, id 0 gives hasId 0, so
                // number becomes null and the save branch is skipped.
                val hasId = if (number!!.toInt() > 0) 1 else 0
                var result: Unit? = null
                if (hasId == 0) number = null
                if (number != null) {
                    number.toInt()
                    // The flag is flipped before updateSong, so the saved row and the checkbox
                    // both show the new value.
                    music.starred = !music.starred
                    val config = AdUtils.getConfig(DatabaseProvider.INSTANCE) as app.core.SongDao
                    config.updateSong(music)
                    val rowsBinding = dialog.binding
                    val starred = music.starred
                    rowsBinding.isLike.setChecked(starred)
                    AppOpenContinuation.getLazyInstance.updateEntryIfCurrent(music)
                    result = Unit
                }
                // Items without a stored id only toggle the local flag and report it
                if (result == null) {
                    dialog.flag = !dialog.flag
                    dialog.binding.isLike.setChecked(dialog.flag)
                    dialog.callback.invoke(SongAction.FAVORITE)
                }
            }
            4 -> {
                dialog.callback.invoke(SongAction.ADD_TO_PLAYLIST)
                dialog.dismiss()
            }
            5 -> {
                dialog.callback.invoke(SongAction.SHARE)
                dialog.dismiss()
            }
            6 -> {
                dialog.callback.invoke(SongAction.DELETE)
                dialog.dismiss()
            }
            8 -> {
                dialog.callback.invoke(SongAction.DOWNLOAD)
                dialog.dismiss()
            }
            else -> {
                dialog.callback.invoke(SongAction.INFO)
                dialog.dismiss()
            }
        }
    }
}
