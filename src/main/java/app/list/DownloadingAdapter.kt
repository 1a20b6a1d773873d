/*
 * Shows in-progress downloads in a RecyclerView whose rows all use one layout, chosen by the
 * viewType given to the constructor: 1 gives video rows and anything else gives song rows. The
 * AsyncListDiffer owns the row data, and getItemViewType hands the same fixed type back for every
 * position. onCreateViewHolder inflates the layout, resolves each child view and builds a
 * PlayerControlsBinding; if any lookup fails, it throws with the missing view's resource name.
 * onBindViewHolder passes either holder's views to bindItem, which fills progress, speed, size and
 * paused state and attaches fresh delete and pause/resume listeners for that row.
 */
package app.list

import strings.StringDecoder
import androidx.viewbinding.ViewBindings
import app.ui.binding.PlayerControlsBinding
import downloads.Priority
import views.DownloadNotificationViews
import util.PlayerUtils
import com.bumptech.glide.request.RequestOptions as ImageLoadOptions
import util.AfshBl
import util.D6oL
import util.gusSQ

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import app.model2.MessageRecord
import com.bumptech.glide.Glide
import com.music.player.mega.Mega
import com.work.media.tune.player.R

class DownloadingAdapter(val context: Context, val viewType: Int, val callback: DownloadCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    init {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * getItemCount and bindItem both read differ.currentList, so the rows shown are whatever list
     * was last applied to the differ.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback(1))

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Id of the first child view that could not be found; reported in the exception below
        var missingId = R.id.state
        // Any value other than 1 skips this block and inflates the song layout below.
        if (viewType == 1) {
            val view = inflater.inflate(R.layout.item_mix_downloading_video, parent, false)
            val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ImageView?
            if (avatar != null) {
                val delete = ViewBindings.findChildViewById<View>(view, R.id.delete) as ImageView?
                if (delete != null) {
                    val sizePercent = ViewBindings.findChildViewById<View>(view, R.id.download_size_percent) as TextView?
                    if (sizePercent != null) {
                        val speed = ViewBindings.findChildViewById<View>(view, R.id.download_speed) as TextView?
                        if (speed != null) {
                            val paused = ViewBindings.findChildViewById<View>(view, R.id.layout_state_paused) as TextView?
                            if (paused != null) {
                                val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                                if (name != null) {
                                    // The layout root itself is cast here, so a root that is not a
                                    // ConstraintLayout throws ClassCastException instead of the
                                    // missing-view error.
                                    val root = view as ConstraintLayout
                                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                                    if (progressBar != null) {
                                        val state = ViewBindings.findChildViewById<View>(view, R.id.state) as ImageView?
                                        if (state != null) {
                                            // This branch uses the same views as the song branch;
                                            // only the layout and the final argument (1 here, 0
                                            // there) differ.
                                            val binding = PlayerControlsBinding(root, avatar, delete, sizePercent, speed, paused, name, progressBar, state, 1)
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            return VideoViewHolder(binding)
                                        }
                                    } else {
                                        missingId = R.id.progress_bar
                                    }
                                } else {
                                    missingId = R.id.name
                                }
                            } else {
                                missingId = R.id.layout_state_paused
                            }
                        } else {
                            missingId = R.id.download_speed
                        }
                    } else {
                        missingId = R.id.download_size_percent
                    }
                } else {
                    missingId = R.id.delete
                }
            } else {
                missingId = R.id.avatar
            }
            // getResourceName yields the id's full package:type/entry name, so the message names
            // the exact view that is absent from the layout.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
        }
        val view = inflater.inflate(R.layout.item_mix_downloading_song, parent, false)
        val avatar = ViewBindings.findChildViewById<View>(view, R.id.avatar) as ImageView?
        if (avatar != null) {
            val delete = ViewBindings.findChildViewById<View>(view, R.id.delete) as ImageView?
            if (delete != null) {
                val sizePercent = ViewBindings.findChildViewById<View>(view, R.id.download_size_percent) as TextView?
                if (sizePercent != null) {
                    val speed = ViewBindings.findChildViewById<View>(view, R.id.download_speed) as TextView?
                    if (speed != null) {
                        val paused = ViewBindings.findChildViewById<View>(view, R.id.layout_state_paused) as TextView?
                        if (paused != null) {
                            val name = ViewBindings.findChildViewById<View>(view, R.id.name) as TextView?
                            if (name != null) {
                                val root = view as ConstraintLayout
                                val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                                if (progressBar != null) {
                                    val state = ViewBindings.findChildViewById<View>(view, R.id.state) as ImageView?
                                    if (state != null) {
                                        val binding = PlayerControlsBinding(root, avatar, delete, sizePercent, speed, paused, name, progressBar, state, 0)
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                        return SongViewHolder(binding)
                                    }
                                } else {
                                    missingId = R.id.progress_bar
                                }
                            } else {
                                missingId = R.id.name
                            }
                        } else {
                            missingId = R.id.layout_state_paused
                        }
                    } else {
                        missingId = R.id.download_speed
                    }
                } else {
                    missingId = R.id.download_size_percent
                }
            } else {
                missingId = R.id.delete
            }
        } else {
            missingId = R.id.avatar
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + resourceName)
    }

    /**
     * Every position reports the constructor's type, so one adapter never mixes song and video
     * rows, and onCreateViewHolder's viewType parameter always equals the property.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SongViewHolder) {
            val binding = holder.binding
            // bindItem's parameters are filled by position, so this argument order decides which
            // binding view gets the subtitle, speed, paused label, size text and delete listener;
            // both branches must keep the same order.
            bindItem(position, binding.coverImage, binding.timeText, binding.progressBar, binding.artistText, binding.durationText, binding.titleText, binding.avatarImage, binding.actionImage)
        } else if (holder is VideoViewHolder) {
            val binding = holder.binding
            bindItem(position, binding.coverImage, binding.timeText, binding.progressBar, binding.artistText, binding.durationText, binding.titleText, binding.avatarImage, binding.actionImage)
        }
    }

    fun bindItem(
        position: Int,
        coverImage: ImageView,
        subtitleText: TextView,
        progressBar: ProgressBar,
        speedText: TextView,
        pausedText: TextView,
        sizeText: TextView,
        deleteButton: ImageView,
        actionButton: ImageView
    ) {
        // The cast assumes the differ holds only MessageRecord items; any other item throws
        // ClassCastException during binding.
        val recordModel = differ.currentList[position] as MessageRecord
        val app: Mega = Mega.instance
        // The record's body is handed to Glide as the image source, using the Mega instance
        // instead of the row's context, and coverImage is passed to the final gusSQ call.
        Glide.with(app).load(recordModel.body)
            .AfshBl(R.mipmap.holder_music)
            .D6oL(if (viewType == 0) {
                PlayerUtils.continuation
            } else {
                PlayerUtils.lazyGlideHolder.value as ImageLoadOptions
            })
            .gusSQ(coverImage)
        subtitleText.setText(recordModel.subtitle)
        // retryCount drives the bar directly, and ProgressBar clamps it to its own min..max range,
        // so a value above max shows as a full bar.
        progressBar.progress = recordModel.retryCount
        // A row counts as paused only when its state equals Priority.PAUSED.value; every other
        // state is treated as downloading.
        val isPaused = true == (recordModel.state == Priority.PAUSED.value)
        // The drawable, visibilities, texts and icon are set on every bind for both states,
        // because a recycled holder would otherwise keep the previous row's look.
        progressBar.progressDrawable = context.getDrawable(if (isPaused) {
            R.drawable.ic_download_pause_progress_draw
        } else {
            R.drawable.ic_download_ing_progress_draw
        })
        speedText.setText(context.getString(R.string.speed_str, DownloadNotificationViews.formatSpeed(recordModel.scheduledAt)))
        // Exactly one of the speed text and the paused label is visible: the speed while
        // downloading, the label while paused.
        speedText.setVisibility(if (!isPaused) {
            View.VISIBLE
        } else {
            View.GONE
        })
        pausedText.setVisibility(if (isPaused) {
            View.VISIBLE
        } else {
            View.GONE
        })
        // firstSeenAt and lastSeenAt are each formatted and passed as the two arguments of
        // download_percent_size_str.
        sizeText.setText(context.getString(
            R.string.download_percent_size_str, DownloadNotificationViews.format(recordModel.firstSeenAt),
            DownloadNotificationViews.format(recordModel.lastSeenAt)))
        // New listeners are built on each bind so each one captures this row's record, and the
        // toggle also keeps isPaused and position as they were at bind time.
        deleteButton.setOnClickListener(DeleteRowListener(4, this, recordModel))
        actionButton.setOnClickListener(ToggleClickListener(this, recordModel, isPaused, position))
        actionButton.setImageResource(if (!isPaused) {
            R.mipmap.ic_download_ing
        } else {
            R.mipmap.ic_download_pause
        })
    }
}

/**
 * Lets onBindViewHolder refer to the binding's actionIcon under the name actionImage.
 */
private val app.ui.binding.PlayerControlsBinding.actionImage get() = actionIcon
