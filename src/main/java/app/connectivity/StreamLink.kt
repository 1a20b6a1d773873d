package app.connectivity

/** One stream link of a song: its quality [level] (0 = 360p … 4 = 2160p) and [url]. */
data class StreamLink(val level: Int, val url: String)
