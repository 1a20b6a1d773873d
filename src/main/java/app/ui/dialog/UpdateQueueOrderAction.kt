package app.ui.dialog

import app.collections.getOrNull
import app.core.SongDao
import app.data.DaoLocator
import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import kotlin.jvm.internal.Ref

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
}
