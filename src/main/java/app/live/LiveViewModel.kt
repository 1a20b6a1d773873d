package app.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import launcher.Launcher

class LiveViewModel : ViewModel() {
    val mutableTitle = MutableLiveData<String?>()
    val title: MutableLiveData<String?> = mutableTitle

    val mutableItems = MutableLiveData<List<Any>?>()
    val items: MutableLiveData<List<Any>?> = mutableItems

    val mutableError = MutableLiveData<AppOpenLoadBlock?>()
    val error: MutableLiveData<AppOpenLoadBlock?> = mutableError

    val mutableSelection = MutableLiveData<Any?>(null)
    val selection: MutableLiveData<Any?> = mutableSelection

    fun search(query: String) { Launcher.launch(com.bumptech.glide.ry8a.jFYrpH(this), null, CachedAd(query, this, null), 3) }
}
