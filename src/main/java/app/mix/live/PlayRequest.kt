package app.mix.live

/**
 * A song picked on an online list page: play the list from the entry whose key is [nodes].
 * [externalMode] is false for the page's own list; [playlistTitle] names the list; [queueId], [songId] the picked row.
 */
class PlayRequest(
    val externalMode: Boolean,
    val playlistTitle: String,
    val nodes: String?,
    val queueId: Int,
    val songId: Int,
)
