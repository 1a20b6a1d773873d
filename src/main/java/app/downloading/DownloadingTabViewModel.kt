/*
 * Holds the paged record source for a downloading tab. The fragment assigns pagedSource, and
 * getPagingLiveData throws if called before that assignment.
 */
package app.downloading

import app.data.refresh.DatabaseProvider
import app.ads.util.AdUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import roomdb.PagedSource

class DownloadingTabViewModel : ViewModel() {
    lateinit var pagedSource: PagedSource

    val repository = AdUtils.getConfig(DatabaseProvider.INSTANCE)

    fun getPagingLiveData(): LiveData<*> = pagedSource
}
