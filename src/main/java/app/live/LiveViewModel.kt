package app.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.C_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LiveViewModel : ViewModel() {
    val mutableTitle = MutableLiveData<String?>()
    val title: MutableLiveData<String?> = mutableTitle

    val mutableItems = C_2<Any>()
    val items: C_2<Any> = mutableItems

    /** [items] as the songs page reads it (a ListState). */
    val state: C_2<Any> get() = items

    /** The album page's saved album row (null: not saved); its `enabled` is the favourite state. */
    val mutableError = MutableLiveData<app.model2.MenuItemDetail?>()
    val error: MutableLiveData<app.model2.MenuItemDetail?> = mutableError

    val mutableSelection = MutableLiveData<Any?>(null)
    val selection: MutableLiveData<Any?> = mutableSelection

    fun search(query: String) { viewModelScope.launch { SongListLoadTask(query, this@LiveViewModel).run() } }

    /** Loads the songs of the playlist or album [id] into [items] (as [search] does). */
    fun loadSongs(id: String) = search(id)

    /** Writes the changed saved album row [item] (favourite state) to the albums table, off the main thread. */
    fun updateAlbum(item: app.model2.MenuItemDetail) {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            app.data.refresh.DatabaseProvider.getDatabase().appGraph().updateItem(item)
        }
    }
}
