package app.records

import app.model.ListItem
import app.model2.MessageRecord

/** Builds the song rows of web results. */
object RecordFactory {

    /** A new (unsaved) song row for [item]: key → title, title → subtitle, album → caption, artists → displayName. */
    @JvmStatic
    fun fromItem(item: ListItem): MessageRecord {
        // One timestamp for the created, local-created and sent times, so all three match exactly.
        val now = System.currentTimeMillis()
        // readAt, the length in ms, starts at 0. A missing artist avatar or album title gives an
        // empty string, not null.
        return MessageRecord(
            createdAt = now,
            createdAtLocal = now,
            title = item.key,
            body = item.artist?.avatarUrl.orEmpty(),
            subtitle = item.title,
            caption = item.album?.title.orEmpty(),
            displayName = item.displayName(),
            sentAt = now,
            readAt = 0,
            sourceUrl = item.sourceUrl,
            muted = item.isVideo(),
        )
    }
}
