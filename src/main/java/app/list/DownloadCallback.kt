package app.list

/** The page that owns a DownloadingAdapter (PriviVikTabFragment); the adapter calls nothing on it. */
interface DownloadCallback
