/*
 * Lists the folders that hold audio for the scan page and tracks which of them are checked. reload
 * asks MediaStore for the path of each audio file, keeps each distinct parent folder in first-seen
 * order, then checks them all and redraws the list. Binding shows and toggles each folder's place
 * in selected, which CacheError reads as the folders to scan.
 */
package widget

import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.music.player.mega.page.fragment.home.scan.ScanSelectFragment
import com.music.player.mega.page.fragment.home.scan.StoragePermission
import java.io.File

/**
 * The folder list of the scan page: every folder that holds audio files (MediaStore), all checked at first;
 * a click checks or unchecks a folder. [selected] are the folders to scan.
 */
class RewardedLoadBlock(private val page: ScanSelectFragment) : RecyclerView.Adapter<RewardedLoadBlock.FolderHolder>() {

    val folders = ArrayList<String>()
    val selected = LinkedHashSet<String>()

    init {
        // This runs at construction, so the page must already be attached, since requireContext
        // throws otherwise.
        reload()
    }

    /** Reads the audio folders again (after the permission is granted). */
    fun reload() {
        folders.clear()
        val context = page.requireContext()
        if (StoragePermission.isGranted(context)) {
            @Suppress("DEPRECATION")
            val column = MediaStore.Audio.Media.DATA
            context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(column), null, null, null)?.use { c ->
                while (c.moveToNext()) {
                    // A null path, or one with no parent, is skipped; three files in one folder
                    // add that folder once, because the next line checks the list first.
                    val parent = c.getString(0)?.let { File(it).parent } ?: continue
                    if (parent !in folders) folders.add(parent)
                }
            }
        }
        // Without the permission, folders stays empty, so the selection empties too.
        selected.clear()
        selected.addAll(folders)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        return FolderHolder(view)
    }

    override fun onBindViewHolder(holder: FolderHolder, position: Int) {
        val folder = folders[position]
        holder.view.text = folder
        holder.view.isChecked = folder in selected
        holder.view.setOnClickListener { v: View ->
            if (!selected.remove(folder)) selected.add(folder)
            (v as CheckedTextView).isChecked = folder in selected
        }
    }

    override fun getItemCount(): Int = folders.size

    class FolderHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)
}
