package app.ui.dialog

import app.collections.getOrNull
import app.core.SongDao
import app.data.DaoLocator
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import app.connectivity.AppOpenContinuation
import kotlin.jvm.internal.Ref

/** "Play next": [virtualAppInfo] joins the queue at [playlistIndex] of the play order and [queueIndex] of the shuffled order. */
fun updateQueueOrder(
    virtualAppInfo: MessageRecord,
    playlist: List<MessageRecord>,
    playlistIndex: Ref.IntRef,
    queueItems: List<MessageRecord>,
    queueIndex: Ref.IntRef
) {
    virtualAppInfo.archived = true
    val newPlaylistItems = arrayListOf<MessageRecord>()
    newPlaylistItems.addAll(playlist)
    newPlaylistItems.add(playlistIndex.element, virtualAppInfo)
    val playlistIterator = newPlaylistItems.iterator()
    var index = 0
    while (playlistIterator.hasNext()) {
        index++
        playlistIterator.next().lastOpenedAt = index.toLong()
    }

    val newQueueItems = arrayListOf<MessageRecord>()
    newQueueItems.addAll(queueItems)
    newQueueItems.add(queueIndex.element, virtualAppInfo)
    val queueIterator = newQueueItems.iterator()
    var queueCount = 0
    while (queueIterator.hasNext()) {
        queueCount++
        val current = queueIterator.next()
        newPlaylistItems.indexOf(current).getOrNull(newPlaylistItems)?.lastSyncAt = queueCount.toLong()
    }
    (DaoLocator.getDao(DatabaseProvider.INSTANCE) as SongDao).updateAll(newPlaylistItems)
    // The player's copy of the queue follows; the playing song keeps its place in it.
    AppOpenContinuation.reloadQueue()
    AppOpenContinuation.getLazyInstance.updateSelectedIndex()
}
