/*
 * Writes fetched addresses into the stored song whose title equals hostName, mapping each
 * StreamLink level 0 to 4 onto one of five address fields. It then saves the song and, if it
 * equals the owner's current entry, posts it to the owner's entry holder; nothing happens when no
 * song matches.
 */
package app.connectivity

import app.data.refresh.DatabaseProvider

/**
 * 歌曲条目更新器
 * 按索引批量更新歌曲条目的地址信息
 */
class EntryUpdateTask(val hostName: String, val updates: List<StreamLink>, val owner: AppOpenContinuation) {

    /**
     * 执行批量更新
     */
    suspend fun run() {
        // 查找歌曲并更新地址
        val dao = DatabaseProvider.getDatabase().songs()
        val song = dao.getSongByTitle(hostName)

        if (song != null) {
            // Updates apply in list order, so a later update at the same level overwrites an
            // earlier one, and levels outside 0 to 4 are ignored.
            updates.forEach { update ->
                when (update.level) {
                    0 -> song.avatarUrl = update.url
                    1 -> song.iconUrl = update.url
                    2 -> song.thumbnailUrl = update.url
                    3 -> song.tagsText = update.url
                    4 -> song.folderName = update.url
                    else -> {
                        // 忽略无效的索引
                    }
                }
            }

            // 更新歌曲信息
            dao.updateSong(song)

            // 如果更新的歌曲正是当前选中的歌曲，刷新状态
            val currentSong = owner.getCurrentEntry()
            // The comparison uses the already modified song, so it relies on MessageRecord
            // equality between the updated song and the current entry.
            if (currentSong == song) {
                owner.entryData.postValue(song)
            }
        }
    }
}
