// Stands in for a selection holder of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package selection

import androidx.lifecycle.MutableLiveData
import app.model2.MessageRecord

class SelectionHolder {
    class SelectionLive : MutableLiveData<List<MessageRecord>>() {
        fun update(list: List<MessageRecord>) {
            value = list
        }
    }

    @JvmField
    val selectedItems = ArrayList<MessageRecord>()

    @JvmField
    val selectedLive = SelectionLive()
}
