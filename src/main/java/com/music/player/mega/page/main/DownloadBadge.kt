package com.music.player.mega.page.main

/** The number of downloads finished since the downloads page was last opened (MainActivity.refreshDownloadBadge). */
object DownloadBadge {
    @JvmStatic
    var count = 0
}
