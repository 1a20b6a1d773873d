/*
 * Fills a song-detail sheet from one MessageRecord and gives each row a click listener that holds
 * this sheet and an action code. Rows show or hide by the record's data. The album and singer rows
 * need a non-empty caption and displayName. The download row needs a blank source that is not yet
 * in a terminal state. The add and delete rows follow the hideAlbum and showDelete flags. The
 * cover loads through Glide with a placeholder image. The singer row is the exception: it uses a
 * ClickHandler with code 2 rather than this sheet's listener.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.click.ClickHandler
import app.model2.MessageRecord
import util.PlayerUtils
import app.ui.base.BindingItem
import com.bumptech.glide.Glide
import com.music.player.mega.Mega
import com.work.media.tune.player.R
import com.work.media.tune.player.databinding.LayoutMusicDetailBottomSheetDialogBinding
import app.ui.dialog.ActionClickListener as MusicDetailClickListener

class MusicDetailBottomSheet(
    val music: MessageRecord,
    val callback: (Int) -> Unit,
    val hideAlbum: Boolean,
    /** 额外"删除"操作 */
    val showDelete: Boolean
) : BindingItem<LayoutMusicDetailBottomSheetDialogBinding>() {

    override fun bind(inflater: LayoutInflater) = binding.run {
        musicName.text = music.title
        singerName.text = music.resolvedName()
        singerName2.text = music.resolvedName()

        // hideAlbum hides the add row, not the album row; the album row depends only on caption.
        layoutAdd.isVisible = !hideAlbum

        isLike.isChecked = music.starred
        albumName.text = getString(R.string.album_detail, music.caption)

        val mega = Mega.instance
        Glide.with(mega)
            .load(music.body)
            .placeholder(R.mipmap.holder_music)
            .apply(PlayerUtils.continuation)
            .into(image)

        layoutAlbum.isVisible = music.caption.isNotEmpty()
        layoutSinger.isVisible = music.displayName.isNotEmpty()

        val isDone = music.isTerminalState()
        // For example, a record with a blank source shows the download row until isTerminalState
        // returns true, and then the row is hidden.
        layoutDownload.isVisible = music.isBlankSource() && !isDone
        layoutDelete.isVisible = showDelete

        cancel.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 0))
        layoutLike.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 3))
        layoutAdd.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 4))
        layoutPlayNext.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 2))
        layoutAlbum.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 7))
        layoutShare.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 5))
        layoutSinger.setOnClickListener(ClickHandler(2))
        layoutDownload.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 8))
        layoutDelete.setOnClickListener(MusicDetailClickListener(this@MusicDetailBottomSheet, 6))
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): LayoutMusicDetailBottomSheetDialogBinding {
        return LayoutMusicDetailBottomSheetDialogBinding.inflate(inflater, group, false)
    }


    var flag = false

    companion object
}
