package app.sync

/** After a region check: checks again ([SongSyncRepository.scheduleCheck]) while tries are left. */
class DelayedRetry(
    private val repository: SongSyncRepository,
    private val verbose: Boolean,
    private val maxRetries: Int
) {
    fun run() {
        // maxRetries 5 gives attempt 0 and 1 gives attempt 4. At 0 or below nothing is scheduled.
        if (maxRetries > 0) repository.scheduleCheck(5 - maxRetries, !verbose)
    }
}
