package app.fragment.viewmodel

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/** The clean-cache page's model: [runCleanTask] empties the cache folder and then posts the freed bytes to [cacheSize]. */
class CacheManager : ViewModel() {

    /** Written by [CacheTrimmer]: the bytes the last clean freed. */
    val clearedSize = SizeData()

    /** What the page observes. */
    val cacheSize: LiveData<Long> = clearedSize

    /** Cleans on the IO dispatcher; the result shows no sooner than 2 s after the start. */
    fun runCleanTask() {
        val started = Ref.LongRef()
        // elapsedRealtime is monotonic, so wall-clock changes do not shorten or stretch the
        // minimum wait.
        started.element = SystemClock.elapsedRealtime()
        // Runs in viewModelScope, so the clean is cancelled when the model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            CacheTrimmer(this@CacheManager, started).trim()
        }
    }

    companion object {
        /** Deletes everything inside [dir] (the folder itself stays). */
        @JvmStatic
        fun clearDirectory(dir: File) {
            // listFiles returns null for a non-directory or an I/O error, and then nothing is
            // deleted. Failed deletions are not reported.
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }

    /** A size posted from the cleaning thread. */
    class SizeData : MutableLiveData<Long>() {
        /**
         * postValue may be called from any thread. If several posts arrive before the main thread
         * runs, only the last is delivered.
         */
        fun post(size: Long) = postValue(size)
    }
}
