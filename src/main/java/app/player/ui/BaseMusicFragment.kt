package app.player.ui

import androidx.viewbinding.ViewBinding
import app.core.SongDao
import app.model.ListItem
import app.model2.MenuItemDetail
import app.model2.MessageRecord
import app.startup.AnalyticsTracker
import app.startup.AppUtils
import app.ui.dialog.MusicDetailBottomSheet
import app.ui.dialog.onSongSheetAction
import app.action.SongAction
import base.ActionCallback
import androidx.fragment.app.FragmentResultListener as ResultListener
import com.music.player.mega.page.fragment.album.FavoriteAlbumFragment
import com.work.media.tune.player.R
import app.ads.util.AdUtils
import app.data.refresh.DatabaseProvider
import strings.StringDecoder
import player.PlayerController
import android.os.Bundle
import java.util.ArrayList
import ads.AdPlacement

abstract class BaseMusicFragment<T : ViewBinding> : ActionCallback<T>() {

    fun listenForResult(key: String, listener:ResultListener){
        val fragmentManager = this.parentFragmentManager
        fragmentManager.setFragmentResultListener(key, this, listener)
    }

    /**
     * Handle song selection logic.
     * If the song is being downloaded, show a toast.
     * If the song is downloaded, show a toast.
     * Otherwise, log the click and start downloading it.
     *
     * @param song The selected song, passed as a [MessageRecord] object.
     */
    fun onTrackSelected(song: MessageRecord, isReal: Boolean) {
        when {
            song.state == 1 -> {
                AppUtils.showToast(R.string.mix_downloading_click_tips)
            }

            song.isTerminalState() -> {
                AppUtils.showToast(R.string.mix_downloaded_click_tips)
            }


            else -> {
                if (isReal) {
                    AnalyticsTracker.logEvent(
                        event = StringDecoder.decode(byteArrayOf(), byteArrayOf()), params = Bundle().apply {
                            putString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                if (song.muted)
                                    StringDecoder.decode(
                                        byteArrayOf(110, 99, 60, 32, 86),
                                        byteArrayOf()
                                    )
                                else
                                    StringDecoder.decode(
                                        byteArrayOf(-58, -16, -125, 12, -67),
                                        byteArrayOf()
                                    )
                            )
                        })
                } else {
                    AnalyticsTracker.logEventFor(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                AnalyticsTracker.logEventFor(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                TrackActionLambda(this, song, 1).invoke()
            }

        }
    }

    /**
     * Enqueue a track to the playback queue.
     */
    fun enqueueTracks(
        track: MessageRecord,
        result: ArrayList<*>,
        append: Boolean = true,
        showToast: Boolean = false,
    ) {
        // Insert the selected item into the queue if necessary
        if (result.isNotEmpty() && append) {
            playlistViewModel().syncList(ArrayList(result.filterIsInstance<MessageRecord>()))
        }

        // Hand the track over to playback
        PlayerController.instance.play(track)

        // Open the player
        if (append)
            mainActivity.openPlayer(showToast)
    }


    /**
     * Called with the detail found for a track. Nothing by default.
     */
    open fun onDownloadUpdated(song: MenuItemDetail) {
    }

    /**
     * Called with the id of a track. Nothing by default.
     *
     * @param trackId Id of the track
     */
    open fun onItemRemoved(trackId: Int) {
        // Nothing by default
    }

    /**
     * Nothing by default.
     *
     * @param track The track
     */
    open fun onTrackChanged(track: MessageRecord) {
        // Nothing by default
    }

    fun openTrackByKey(selectedItem: ListItem) {
        AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val fragmentManager = this.parentFragmentManager
        val onSelected = { track: MessageRecord -> onTrackSelected(track, false) }
        val songDao = AdUtils.getConfig(DatabaseProvider.INSTANCE) as SongDao
        val song = songDao.getSongByTitle(selectedItem.key)
        if (song != null) {
            MusicDetailBottomSheet(song, downloadOnPick(song, onSelected), false, false).show(fragmentManager, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        } else {
            // No stored song for this key: show the sheet for the item itself
            val track = playlistViewModel().repository.findOrCreateTrack(selectedItem)
            MusicDetailBottomSheet(track, downloadOnPick(track, onSelected), false, false)
                .show(fragmentManager, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /** The song sheet's callback: its download row hands [track] to [onSelected], the other rows go to onSongSheetAction. */
    private fun downloadOnPick(track: MessageRecord, onSelected: (MessageRecord) -> Unit): (Int) -> Unit =
        { action -> onSongSheetAction(track, action, onSelected) }

    /** Ad hook: the scene of the page's native ad (null: the page shows none). */
    open fun getPrimaryAdPlacement(): AdPlacement? = null

    /** Ad hook: the scene of the page's second native ad. */
    open fun getSecondaryAdPlacement(): AdPlacement? = null

    /** Ad hook: the scenes of the next step, preloaded while the page shows. */
    open fun getPages(): List<AdPlacement> = emptyList()

    open fun isFavoriteAlbumPage(): Boolean {
        return this is FavoriteAlbumFragment
    }

    fun showDownloadDialog(
        selectedTrack: MessageRecord,
        causeByBtn: Boolean = false,
        logClick: Boolean = true,
        showInfoOnly: Boolean = false,
    ) {
        if (logClick) {
            AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Prefer the stored copy of the track when there is one
        val songDao = playlistViewModel().repository.playlists as SongDao
        val s = songDao.getSongById(selectedTrack.id) ?: selectedTrack
        val fragmentManager = this.parentFragmentManager
        val isCurrent = PlayerController.instance.hostResolver.getCurrentEntry() == s || causeByBtn
        val onSelected = { track: MessageRecord -> onTrackSelected(track, true) }
        MusicDetailBottomSheet(s, downloadOnPick(s, onSelected), isCurrent, showInfoOnly)
            .show(fragmentManager, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
