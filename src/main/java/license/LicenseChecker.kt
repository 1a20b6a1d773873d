package license

import app.sync.ApiClient
import app.sync.SongSyncRepository

/** Gives the online API client the stream-link requests go through (ConditionalRunner). */
class LicenseChecker private constructor() {
    /**
     * Returns the shared repository on every call; this class holds no state.
     */
    fun check(): ApiClient = SongSyncRepository.instance()

    companion object {
        @JvmField
        val instance = LicenseChecker()
    }
}
