package app.list

import android.view.View

import app.mix.MixManager
import app.model2.RecordModel

import java.util.ArrayList

class DownloadClickListener(val owner: MusicAdapter, val item: RecordModel.MessageRecord, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener: MixManager.MixListener?
        when (clickType) {
            0 -> {
                listener = owner.listener
                listener?.onItemClick(item, ArrayList<Any?>().apply {
                    addAll(owner.differ.currentList)
                })
            }
            else -> {
                listener = owner.listener
                listener?.onItemAction(item)
            }
        }
    }
}
