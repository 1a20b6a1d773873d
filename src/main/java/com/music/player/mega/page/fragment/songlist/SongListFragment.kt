// Placeholder of a screen or job not yet written (search / song lists): only what ClickDispatcher, ClickHandler and MixDownloadAction name.
package com.music.player.mega.page.fragment.songlist
abstract class SongListFragment : base.ActionCallback<androidx.viewbinding.ViewBinding>() {
    var listId: Int = 0
    var playlistId: Int? = null
    abstract fun songListViewModel(): androidx.lifecycle.ViewModel
    abstract fun getViewModel(): VM
    abstract fun perform(action: () -> Unit)
    abstract fun finishAdding()
    abstract fun refreshSongs()
    class VM(val repository: Any)
    companion object { const val DEFAULT_POSITION = 0 }
}
