package widget

import android.media.MediaScannerConnection
import android.view.View
import com.music.player.mega.page.fragment.home.scan.ScanSelectFragment
import com.music.player.mega.page.fragment.home.scan.StoragePermission

/**
 * Clicks of the scan page (R8-merged listener; [kind] tells them apart).
 * 0 (start scan): without the permission asks for it; else has the checked folders scanned into the media store
 * (where the local library reads its songs) and goes back. 1 (back): goes back.
 */
class CacheError(private val page: ScanSelectFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val context = page.requireContext()
                if (!StoragePermission.isGranted(context)) {
                    page.requestStoragePermission()
                    return
                }
                val folders = page.adapter?.selected?.toTypedArray() ?: emptyArray()
                if (folders.isNotEmpty()) MediaScannerConnection.scanFile(context.applicationContext, folders, null, null)
                page.goBack()
            }
            else -> page.goBack()
        }
    }
}
