package app.controller

/** A request a view model has running and may stop (DownloadViewModel.controller). */
interface DownloadController {
    fun cancel()
}
