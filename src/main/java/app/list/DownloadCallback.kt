package app.list

/** The page that owns a DownloadingAdapter (DownloadingTabFragment); the adapter calls nothing on it. */
interface DownloadCallback
