package scanactions

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.model2.MessageRecord
import app.playlist.TrackRepository
import com.music.player.mega.page.fragment.home.scan.AddedSuccessFragment
import com.music.player.mega.page.fragment.home.scan.ScanFragment
import com.work.media.tune.player.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The end of a scan (R8-merged lambda; [kind] 1 is the only one the app has): stores the songs [items] found by the
 * scanning page [fragment] with their albums and artists, then replaces the scanning page by the added-success page.
 */
class ScanAction(@JvmField val fragment: Any, @JvmField val items: List<*>, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException if fragment is not a ScanFragment.
        val page = fragment as ScanFragment
        // Entries that are not MessageRecord are dropped without notice.
        val songs = items.filterIsInstance<MessageRecord>()
        // The coroutine ends with the page's lifecycle, so a page destroyed mid-save never
        // navigates.
        page.lifecycleScope.launch {
            val added = withContext(Dispatchers.IO) { TrackRepository().saveScanned(songs) }
            // Set before navigating, so the count is in place when the added-success page opens.
            AddedSuccessFragment.added.value = added
            // Inclusive pop: the scanning page leaves the back stack, and back does not return to
            // it.
            val options = NavOptions.Builder().setPopUpTo(R.id.mix_navi_scan, true).build()
            NavHostFragment.findNavController(page).navigate(R.id.mix_navi_added_success, null, options)
        }
    }
}
