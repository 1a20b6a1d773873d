package app.connectivity

/** One stream link of a song: its quality [level] (0 = 360p … 4 = 2160p) and [url]. Also reached as app.model.TagEdit. */
data class AppEntry(val level: Int, val url: String)
