package mix

// The downloading tab, under the name ClickDispatcher uses.
typealias MixFragment = app.downloading.DownloadingTabFragment
