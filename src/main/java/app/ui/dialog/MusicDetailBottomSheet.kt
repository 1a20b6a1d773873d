package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.click.ClickHandler
import app.model2.RecordModel
import util.PlayerUtils
import app.ui.base.BindingItem
import com.bumptech.glide.Glide
import com.facebook.appevents.AppHelpers
import com.work.media.tune.player.R
import com.work.media.tune.player.databinding.LayoutMusicDetailBottomSheetDialogBinding

class MusicDetailBottomSheet(
    val music: RecordModel.MessageRecord,
    val callback: (Int) -> Unit,
    val hideAlbum: Boolean,
    /** 额外"删除"操作 */
    val showDelete: Boolean
) : BindingItem<LayoutMusicDetailBottomSheetDialogBinding>() {

    override fun bind(inflater: LayoutInflater) = binding.run {
        musicName.text = music.title
        singerName.text = music.displayTitle()
        singerName2.text = music.displayTitle()

        layoutAdd.isVisible = !hideAlbum

        isLike.isChecked = music.starred
        albumName.text = getString(R.string.album_detail, music.caption)

        val mega = AppHelpers.getApp()
        Glide.with(mega)
            .load(music.body)
            .placeholder(R.mipmap.holder_music)
            .apply(PlayerUtils.defaultImageOptions())
            .into(image)

        layoutAlbum.isVisible = music.caption.isNotEmpty()
        layoutSinger.isVisible = music.displayName.isNotEmpty()

        val isDone = music.isTerminalState()
        layoutDownload.isVisible = music.isBlankSource() && !isDone
        layoutDelete.isVisible = showDelete

        cancel.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 0))
        layoutLike.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 1))
        layoutAdd.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 2))
        layoutPlayNext.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 3))
        layoutAlbum.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 4))
        layoutShare.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 5))
        layoutSinger.setOnClickListener(ClickHandler(2))
        layoutDownload.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 6))
        layoutDelete.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 7))
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): LayoutMusicDetailBottomSheetDialogBinding {
        return LayoutMusicDetailBottomSheetDialogBinding.inflate(inflater, group, false)
    }


    var flag = false

    companion object
}
