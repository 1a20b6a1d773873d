/*
 * Fills the delete-download view with message and gives the cancel and delete buttons a click
 * listener, with action codes 0 and 1.
 */
package app.ui.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BindingItem
import app.ui.dialog.DismissClickListener as DeleteDownloadClickListener
import com.work.media.tune.player.databinding.DialogMixDeleteDownloadFileBinding

class DeleteDownloadDialog(
    val message: String,
    val callback: () -> Unit
) : BindingItem<DialogMixDeleteDownloadFileBinding>() {

    override fun bind(inflater: LayoutInflater) = binding.run {
        cancel.setOnClickListener(DeleteDownloadClickListener(this@DeleteDownloadDialog, 0))
        delete.setOnClickListener(DeleteDownloadClickListener(this@DeleteDownloadDialog, 1))
        msg.text = message
    }

    override fun createViewHolder(inflater: LayoutInflater, group: ViewGroup): DialogMixDeleteDownloadFileBinding {
        // Passing false for attachToRoot means the view is inflated with group's layout params but
        // is not added to group here.
        return DialogMixDeleteDownloadFileBinding.inflate(inflater, group, false)
    }

    companion object
}
