package widget

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.music.player.mega.page.fragment.home.scan.ScanFragment
import com.music.player.mega.page.fragment.home.scan.ScanSelectFragment
import com.music.player.mega.page.fragment.home.scan.StoragePermission
import com.work.media.tune.player.R

/**
 * Clicks of the scan page (R8-merged listener; [kind] tells them apart).
 * 0 (start scan): without the permission asks for it; else opens the scanning page over the checked folders,
 * in place of the scan page. 1 (back): goes back.
 */
class CacheError(private val page: ScanSelectFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Without the permission it only asks, and returns without navigating.
                if (!StoragePermission.isGranted(page.requireContext())) {
                    page.requestStoragePermission()
                    return
                }
                // With no adapter yet, the folder list is empty.
                val folders = page.adapter?.selected?.toTypedArray() ?: emptyArray()
                // Inclusive pop removes the select page too, so going back from scanning does not
                // return to it.
                val options = NavOptions.Builder().setPopUpTo(R.id.mix_navi_scan_select, true).build()
                NavHostFragment.findNavController(page).navigate(R.id.mix_navi_scan, ScanFragment.args(folders), options)
            }
            else -> page.goBack()
        }
    }
}
