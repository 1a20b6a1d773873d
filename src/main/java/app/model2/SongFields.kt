package app.model2

import util.PlayerUtils

/** Whether the song is a favourite (stored as [MessageRecord.starred]). */
var MessageRecord.isFavorite: Boolean
    get() = starred
    set(value) {
        // [favorite] reads this same field, so the player page sees what is set here: one flag
        // under two names.
        starred = value
    }

/** Length of the song in ms (stored as [MessageRecord.readAt]). */
val MessageRecord.duration: Long
    get() = readAt

/** The line under the song's name in the player notification: its artist ([MessageRecord.resolvedName]). */
fun MessageRecord.description(): String? = resolvedName()

/** The same test as [MessageRecord.isBlankSource], as the link lookup names it. */
val MessageRecord.isSearchResult: Boolean
    get() = isBlankSource()

/** The name shown for the song's artist ([MessageRecord.resolvedName]). */
fun MessageRecord.displayTitle(): String? = resolvedName()

/** Whether the song is a favourite ([MessageRecord.starred]), as the player page reads it. */
val MessageRecord.favorite: Boolean
    get() = starred

/** The song's length as the player shows it (mm:ss or h:mm:ss). */
fun MessageRecord.displayTime(): String = PlayerUtils.formatDuration(readAt)

/** Whether the song has a cover to load ([MessageRecord.body] holds its address). */
fun MessageRecord.hasCover(): Boolean = body.isNotEmpty()
