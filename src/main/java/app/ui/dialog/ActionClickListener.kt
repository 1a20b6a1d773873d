package app.ui.dialog

import app.ui.binding.SettingsRowsBinding
import app.core.SongDao
import app.connectivity.PagingConfig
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
                PagingConfig.openSettings(context)
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
                dialog.callback.invoke(SongAction.PLAY_NEXT)
            }
            3 -> {
                val music = dialog.music
                var number: Number? = music.id
                val hasId = if (number!!.toInt() > 0) 1 else 0
                var result: Unit? = null
                if (hasId == 0) number = null
                if (number != null) {
                    number.toInt()
                    music.starred = !music.starred
                    val config = AdUtils.getConfig(DatabaseProvider.INSTANCE) as app.core.SongDao
                    config.updateSong(music)
                    val rowsBinding = dialog.getRowsBinding() as SettingsRowsBinding
                    val starred = music.starred
                    rowsBinding.checkBox.setChecked(starred)
                    PagingConfig.getRepository().updateSong(music)
                    result = Unit
                }
                // Items without a stored id only toggle the local flag and report it
                if (result == null) {
                    dialog.flag = !dialog.flag
                    (dialog.getRowsBinding() as SettingsRowsBinding).checkBox.setChecked(dialog.flag)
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
            else -> {
                dialog.callback.invoke(SongAction.INFO)
                dialog.dismiss()
            }
        }
    }
}
