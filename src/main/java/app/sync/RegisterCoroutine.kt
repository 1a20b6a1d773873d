package app.sync

import app.connectivity.AppOpenContinuation
import app.model2.MessageRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** After the metadata sync has updated [song]'s row: hands the new row to the player when it is the current song. */
class RegisterCoroutine(private val song: MessageRecord) {
    suspend fun run() {
        // Switches to Main before touching the player state, whatever dispatcher the sync runs on.
        withContext(Dispatchers.Main) {
            AppOpenContinuation.getLazyInstance.updateEntryIfCurrent(song)
        }
    }
}
