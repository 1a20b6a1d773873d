package app.controller

/** A request a view model has running and may stop (SearchTabViewModel.controller). */
interface DownloadController {
    /**
     * Called by the view model to stop its running request.
     */
    fun cancel()
}
