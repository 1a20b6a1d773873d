package app.listener

import app.model2.MessageRecord

/** Clicks on a row of a downloaded-songs list (MusicAdapter): the row itself, and its menu button. */
interface MixItemListener {
    /** The row: play [entry] within [list]. */
    fun onRowClick(entry: MessageRecord, list: ArrayList<MessageRecord>)

    /** The row's menu button: the song's options. */
    fun onRowMenuClick(entry: MessageRecord)
}
