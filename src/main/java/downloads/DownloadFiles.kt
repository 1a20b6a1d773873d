package downloads

import app.model2.MessageRecord
import com.music.player.mega.Mega
import java.io.File

/**
 * Where a song's download is kept: the app's "download" folder, named after the song's key (MessageRecord.title)
 * made safe for a file name. Also the file the downloads write (CoverDownloader, DownloadCoroutine).
 */
object DownloadFiles {

    @JvmStatic
    fun resolveFile(song: MessageRecord): File {
        val folder = File(Mega.instance.filesDir, "download")
        folder.mkdirs()
        // Characters other than letters, digits, dot, underscore and hyphen become "_", so "a/b c"
        // is stored as "a_b_c.m4a".
        return File(folder, song.title.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".m4a")
    }
}
