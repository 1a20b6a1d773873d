package app.work

import app.controller.DownloadController
import okhttp3.Call

/** A running HTTP request ([call]); [archived] once it has been cancelled. */
class CancellableWorker(private val call: Call) : DownloadController {
    @JvmField
    var archived: Boolean = false

    override fun cancel() {
        // The flag is set before the call is cancelled, so a failure the cancelled call reports
        // can be told apart from other failures.
        archived = true
        call.cancel()
    }
}
