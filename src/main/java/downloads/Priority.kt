package downloads

/**
 * Download state of a song, stored as [value] in `MessageRecord.state`.
 * The order of the constants is the one the download retry switch reads (`ordinal()`).
 */
enum class Priority(@JvmField val value: Int) {
    /** Not downloaded (also what a reset download goes back to). */
    DEFAULT(0),
    /** Download in progress; rows left in it by a killed process are reset at start. */
    DOWNLOADING(1),
    /**
     * Stored value and ordinal differ here (PAUSED has ordinal 2, value 6), so moving a constant
     * changes what the retry switch reads.
     */
    PAUSED(6),
    FAILED(4),
    /** Cancelled by the user: the row goes back to [DEFAULT]'s value. */
    CANCELLED(0),
    COMPLETE(5),
}
