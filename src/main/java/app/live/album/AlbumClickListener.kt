/*
 * Routes clicks on the album page to the fragment, choosing the branch by the action number fixed
 * at construction. Action 0 goes back. Action 1 toggles the favorite flag of the current error
 * value, or plays the loaded track list when that value is null. Actions 2 and 3 open the album
 * sheet with a play action of the matching kind. Any other number logs an analytics event and then
 * calls onActionClicked.
 */
package app.live.album

import android.view.View
import app.data.refresh.DatabaseProvider
import app.live.state.LoadedState
import app.playlist.PlaylistViewModel
import app.startup.AnalyticsTracker
import strings.StringDecoder
import com.music.player.mega.page.fragment.live.album.MixLiveAlbumFragment

/**
 * 专辑页面的点击事件分发器，按 action 区分不同按钮的处理。
 */
class AlbumClickListener(
    private val fragment: MixLiveAlbumFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val a = fragment
        when (action) {
            0 -> {
                a.goBack()
            }
            1 -> {
                // A non-null error value is treated as the record whose favorite flag is flipped;
                // only when it is null does the click start playback.
                if (a.viewModel.error.value != null) {
                    val vm = a.viewModel
                    val currentErr = vm.error.value
                    // The value is read again into a local so the smart cast to non-null holds for
                    // the mutation below.
                    if (currentErr != null) {
                        // 切换收藏状态，写入数据库并通知观察者
                        currentErr.enabled = !currentErr.enabled
                        // The flipped record is saved through updateAlbum before being posted
                        // again, so observers only see a state that has already been written.
                        vm.updateAlbum(currentErr)
                        vm.mutableError.setValue(currentErr)
                    }
                } else {
                    val currentItems = a.viewModel.items.value
                    // Any state other than LoadedState, or an empty item list, leaves the click
                    // with no effect.
                    val itemsList = if (currentItems is LoadedState) currentItems else null
                    if (itemsList != null) {
                        // 播放该专辑的第一首歌曲
                        val subItems = itemsList.content.items
                        if (subItems.isNotEmpty()) {
                            // Playback starts at the first item of the full list and is not
                            // persisted. The AlbumEventHandler with action 4 runs on completion
                            // and launches the album task for the current albumId.
                            a.playlistViewModel().loadTracks(subItems[0], subItems, persist = false, onComplete = AlbumEventHandler(a, 4))
                        }
                    }
                }
            }
            2 -> {
                a.showAlbumSheet(AlbumPlayAction(a, 0))
            }
            3 -> {
                a.showAlbumSheet(AlbumPlayAction(a, 1))
            }
            else -> {
                AnalyticsTracker.logEventFor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                a.onActionClicked()
            }
        }
    }
}
