package androidx.lifecycle

/** [ViewModel] under the name the app's Java view models (DownloadViewModel, FeedViewModel) extend. */
abstract class uK9b6iac : ViewModel()
