package base

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over a diffed list (SearchAdapter and its variants). */
abstract class BaseListAdapter(context: Context, itemCallback: DiffUtil.ItemCallback<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField
    val differ: AsyncListDiffer<Any> = AsyncListDiffer(this, itemCallback)

    override fun getItemCount(): Int = differ.currentList.size

    /** Shows [list] (diffed against the current one). */
    fun submitData(list: List<*>?) {
        // Passing null clears the list. Passing the list instance already shown is ignored by
        // AsyncListDiffer.
        @Suppress("UNCHECKED_CAST")
        differ.submitList(list as List<Any>?)
    }

    /** [submitData] under the name the song-list page uses. */
    fun submitList(list: List<*>?) = submitData(list)
}
