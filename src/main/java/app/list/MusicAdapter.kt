/*
 * Shows MessageRecord rows for a music list, kept in an AsyncListDiffer and bound into
 * MiniPlayerBinding holders inflated from item_music. The row whose isCurrentFlagged() is true is
 * drawn in the playing colours with the ic_playing icon, and submit rebinds that row after each
 * diff commits so the highlight follows the new list. Row and close-button clicks go to
 * DownloadClickListener with codes 0 and 1, each carrying the adapter and the item.
 */
package app.list

import android.graphics.Color
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MiniPlayerBinding
import com.work.media.tune.player.R
import util.PlayerUtils
import app.model2.MessageRecord
import app.listener.MixItemListener as MusicListOwner
import strings.StringDecoder
import com.bumptech.glide.Glide
import util.AfshBl
import util.D6oL
import util.gusSQ

class MusicAdapter(val owner: MusicListOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, ItemDiffCallback(4))

    /**
     * Playing and normal colours come in pairs for the two text lines; the B3 prefix is an alpha
     * of 179 out of 255, about 70% opacity.
     */
    val playingNameColor = Color.parseColor("#FF2196F3")
    val playingTitleColor = Color.parseColor("#B32196F3")
    val normalNameColor = Color.WHITE
    val normalTitleColor = Color.parseColor("#B3FFFFFF")

    /** Where the rows' clicks go (DownloadClickListener). */
    val listener: MusicListOwner
        get() = owner

    fun submit(list: List<MessageRecord>) {
        // The flagged row is refreshed once the new list is in place (the diff runs in the background)
        differ.submitList(list) {
            list.forEachIndexed { index, item ->
                if (item.isCurrentFlagged()) {
                    notifyItemChanged(index)
                    return@submitList
                }
            }
        }
    }

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music, parent, false)
        // A missing child view fails with the resource name of its id
        var missingId = R.id.desc
        val desc = com.facebook.appevents.vD.IP63(R.id.desc, view) as TextView?
        if (desc != null) {
            missingId = R.id.image
            val image = com.facebook.appevents.vD.IP63(R.id.image, view) as ImageView?
            if (image != null) {
                missingId = R.id.menu
                val menu = com.facebook.appevents.vD.IP63(R.id.menu, view) as ImageView?
                if (menu != null) {
                    missingId = R.id.name
                    val name = com.facebook.appevents.vD.IP63(R.id.name, view) as TextView?
                    if (name != null) {
                        missingId = R.id.play
                        val play = com.facebook.appevents.vD.IP63(R.id.play, view) as ImageView?
                        if (play != null) {
                            val binding = MiniPlayerBinding(view as RelativeLayout, desc, image, menu, name, play)
                            return MusicViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MusicViewHolder
        val adapter = vh.adapter
        // The cast is to MessageRecord from the differ's currentList, the list that getItemCount
        // counts.
        val item = adapter.differ.currentList[position] as MessageRecord
        val binding = vh.binding
        binding.artistText.text = item.subtitle
        val name = item.resolvedName()
        binding.titleText.text = name

        (binding.container as RelativeLayout).setOnClickListener(DownloadClickListener(adapter, item, 0))
        binding.closeButton.setOnClickListener(DownloadClickListener(adapter, item, 1))

        val context = com.facebook.appevents.vD.Hb7tS1aD()
        // item.body is the image source here, with holder_music and PlayerUtils.continuation
        // passed to the chained calls before the result goes into coverImage.
        Glide.with(context).load(item.body)
            .AfshBl(R.mipmap.holder_music)
            .D6oL(PlayerUtils.continuation)
            .gusSQ(binding.coverImage)

        val isPlaying = item.isCurrentFlagged()
        // Both branches set both text colours and the icon, so a recycled holder never keeps the
        // playing look of the row it showed before.
        if (isPlaying) {
            binding.artistText.setTextColor(adapter.playingNameColor)
            binding.titleText.setTextColor(adapter.playingTitleColor)
            binding.playButton.setImageResource(R.mipmap.ic_playing)
        } else {
            binding.artistText.setTextColor(adapter.normalNameColor)
            binding.titleText.setTextColor(adapter.normalTitleColor)
            binding.playButton.setImageResource(R.mipmap.item_play)
        }
    }
}
