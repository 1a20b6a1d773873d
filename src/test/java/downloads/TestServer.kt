package downloads

import app.data.refresh.DatabaseProvider
import app.model2.MessageRecord
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * A tiny HTTP server on 127.0.0.1 serving [bytes] at /song: honours a Range header (206) unless [ignoresRange], can stall after
 * [stallAfter] bytes until [release] opens, and answers 500 while [failing].
 */
internal class TestServer(val bytes: ByteArray) {
    val ranges = mutableListOf<String?>()
    var requests = 0
    var failing = false
    var stallAfter = -1
    var ignoresRange = false
    val release = CountDownLatch(1)
    /**
     * Port 0 lets the system choose a free port; url reads it back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/song") { ex ->
            synchronized(this) { requests++; ranges.add(ex.requestHeaders.getFirst("Range")) }
            if (failing) {
                ex.sendResponseHeaders(500, -1); ex.close(); return@createContext
            }
            // Only the start of the Range header is used; its end is ignored. A missing header
            // means byte 0.
            val from = if (ignoresRange) 0 else ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore('-')?.toInt() ?: 0
            // 206 only when the start is past byte 0. The length is the rest of the file: from 40
            // 000 of 100 000 it is 60 000.
            ex.sendResponseHeaders(if (from > 0) 206 else 200, (bytes.size - from).toLong())
            try {
                ex.responseBody.use { out ->
                    if (stallAfter in from + 1 until bytes.size && release.count > 0) {
                        out.write(bytes, from, stallAfter - from); out.flush()
                        release.await()
                    } else {
                        out.write(bytes, from, bytes.size - from)
                    }
                }
            } catch (e: Exception) {
                // the client went away (a paused download)
            }
            ex.close()
        }
        server.start()
    }

    val url get() = "http://127.0.0.1:${server.address.port}/song"

    /**
     * Opens the latch first so a stalled handler returns before the server stops.
     */
    fun stop() { release.countDown(); server.stop(0) }
}

/**
 * Blocks the caller until block has run on the IO dispatcher.
 */
internal fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** A song row whose stream link is [url], saved in the emptied app database. */
internal fun savedSong(key: String, url: String, muted: Boolean = false): MessageRecord {
    DatabaseProvider.init(RuntimeEnvironment.getApplication())
    val songs = DatabaseProvider.getDatabase().songs()
    val song = MessageRecord(
        createdAt = 1, createdAtLocal = -1, title = key, body = "", subtitle = "Song $key", caption = "",
        displayName = "", sentAt = 0, readAt = 180_000, sourceUrl = url, muted = muted,
    )
    // Clearing first makes this song the only row, with the id the insert returns.
    io { DatabaseProvider.getDatabase().clearAllTables() }
    song.id = io { songs.insertSong(song) }.toInt()
    return song
}

/** The song's row as stored now. */
internal fun stored(id: Int): MessageRecord = io { DatabaseProvider.getDatabase().songs().getSongById(id)!! }

/** Runs the main looper (its clock moving with real time) until [done] holds, at most [seconds]. */
internal fun settleUntil(seconds: Int = 20, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        // Advances the looper clock by 20 ms per round.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return
        // Gives background threads real time to progress between rounds.
        Thread.sleep(20)
    }
    // Fails the test once the real-time deadline passes without done holding.
    throw AssertionError("did not settle")
}

/** Lets the start's reset of interrupted downloads (DbSyncJob: one second after start) pass before a download begins. */
internal fun awaitStartReset() = Thread.sleep(1500)
