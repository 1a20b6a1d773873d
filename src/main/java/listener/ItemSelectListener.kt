package listener

import app.model2.MenuItemDetail
import app.model2.MessageRecord
import java.util.ArrayList

/** A page listing favourite videos: a list of videos to show, an album row picked, a video clicked. */
interface ItemSelectListener {
    fun submitVideos(record: MessageRecord, list: ArrayList<MessageRecord>)
    fun onItemSelected(item: MenuItemDetail)
    fun onVideoClick(record: MessageRecord)
}
