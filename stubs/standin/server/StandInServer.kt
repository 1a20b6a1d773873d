// Stand-in for the YouTube Music web API (music.youtube.com InnerTube), its sign-in page and media hosts, on 127.0.0.1.
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors

/**
 * A local HTTP server answering the app's online requests from a [Catalogue]: POST /youtubei/v1/{browse, search,
 * music/get_search_suggestions, player, account/account_menu}, GET /sync/check, the sign-in page (/signin), the
 * stream files (/videoplayback/…) and thumbnails (/thumb/…). Point the app at it with MMKV "mega_config"
 * `api_base_url` = the address [start] returns.
 */
object StandInServer {

    /** The catalogue file, read by path (relative to the project directory, where Maven runs). */
    const val DEFAULT_CATALOGUE = "stubs/standin/server/catalogue.json"

    /** The cookie the sign-in page sets; its value is the account's name and email. */
    const val SESSION_COOKIE = "SAPISID"

    private var server: HttpServer? = null
    private lateinit var catalogue: Catalogue

    /** Starts the server on a free port (or [port]) with the catalogue at [catalogueFile]; returns its base address. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(catalogueFile: File = File(DEFAULT_CATALOGUE), port: Int = 0): String {
        server?.let { return baseUrl(it) }
        catalogue = Catalogue.load(catalogueFile)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        s.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: e.toString()).toByteArray())
            } finally {
                exchange.close()
            }
        }
        s.start()
        server = s
        return baseUrl(s)
    }

    /** Stops the server (the app then sees connection errors). */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun baseUrl(s: HttpServer): String = "http://127.0.0.1:${s.address.port}"

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = params(ex.requestURI.rawQuery)
        val api = InnerTube(catalogue, "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server?.address?.port}"))
        if (path.startsWith("/youtubei/v1/")) {
            if (ex.requestMethod != "POST") return send(ex, 405, "text/plain", "POST only".toByteArray())
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8).let { if (it.isBlank()) JSONObject() else JSONObject(it) }
            val answer: JSONObject? = when (path.removePrefix("/youtubei/v1/")) {
                "browse" -> {
                    val token = query["ctoken"] ?: query["continuation"] ?: body.optString("continuation").ifEmpty { null }
                    val browseId = body.optString("browseId")
                    when {
                        token != null -> InnerTube.offset(token).takeIf { it > 0 }?.let { api.home(it) }
                        browseId.isEmpty() || browseId == "FEmusic_home" -> api.home(0)
                        else -> api.browse(browseId)
                    }
                }
                "search" -> api.search(body.optString("query"), body.optString("params").ifEmpty { null })
                "music/get_search_suggestions" -> api.suggestions(body.optString("input"))
                "player" -> api.player(body.optString("videoId"))
                "account/account_menu" -> account(ex)?.let { (name, email) -> api.accountMenu(name, email) }
                    ?: return json(ex, 401, error(401, "The request is missing a signed-in session."))
                else -> null
            }
            return if (answer != null) json(ex, 200, answer) else json(ex, 404, error(404, "Requested entity was not found."))
        }
        when {
            path == "/sync/check" -> {
                ex.responseHeaders.add("X-Region", regionOf(ex))
                send(ex, 200, "text/plain", "ok".toByteArray())
            }
            path == "/signin" -> send(ex, 200, "text/html; charset=utf-8", SIGN_IN_PAGE.toByteArray())
            // Any name and email are accepted with no password check, and blank fields fall back
            // to the default values. A real Google sign-in checks the account's credentials before
            // it sets any session cookie.
            path == "/signin/submit" -> {
                val name = query["name"].orEmpty().ifBlank { "Stand-in User" }
                val email = query["email"].orEmpty().ifBlank { "user@example.com" }
                val value = Base64.getUrlEncoder().withoutPadding().encodeToString("$name\n$email".toByteArray())
                ex.responseHeaders.add("Set-Cookie", "$SESSION_COOKIE=$value; Path=/")
                ex.responseHeaders.add("Location", "/")
                send(ex, 302, "text/plain", ByteArray(0))
            }
            path == "/" -> {
                val who = account(ex)?.let { "Signed in as ${it.first} (${it.second})." } ?: "Not signed in."
                send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>Stand-in Music</h1><p>$who</p></body></html>".toByteArray())
            }
            path.startsWith("/thumb/") -> {
                val size = (query["s"]?.toIntOrNull() ?: 120).coerceIn(8, 544)
                send(ex, 200, "image/png", MediaFiles.png(path.removePrefix("/thumb/").removeSuffix(".png"), size))
            }
            path.startsWith("/videoplayback/") -> stream(ex, path.removePrefix("/videoplayback/").split('/'))
            else -> send(ex, 404, "text/plain", "Not found".toByteArray())
        }
    }

    /** A song's WAV in the asked quality, the asked byte range of it when a Range header is sent. */
    private fun stream(ex: HttpExchange, parts: List<String>) {
        val song = parts.getOrNull(0)?.let { catalogue.song(it) }
        val rate = parts.getOrNull(1)?.removeSuffix(".wav")?.let { MediaFiles.QUALITY_RATES[it] }
        if (song == null || rate == null) return send(ex, 404, "text/plain", "No such stream".toByteArray())
        val data = MediaFiles.wav(song.id, song.duration, rate)
        ex.responseHeaders.add("Accept-Ranges", "bytes")
        val range = ex.requestHeaders.getFirst("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").matchEntire(it.trim()) }
        if (range == null) return send(ex, 200, "audio/wav", data)
        val (from, to) = range.destructured
        val start = if (from.isEmpty()) (data.size - (to.toIntOrNull() ?: 0)).coerceAtLeast(0) else from.toInt()
        val end = if (from.isEmpty() || to.isEmpty()) data.size - 1 else minOf(to.toInt(), data.size - 1)
        if (start >= data.size || start > end) {
            ex.responseHeaders.add("Content-Range", "bytes */${data.size}")
            return send(ex, 416, "text/plain", ByteArray(0))
        }
        ex.responseHeaders.add("Content-Range", "bytes $start-$end/${data.size}")
        send(ex, 206, "audio/wav", data.copyOfRange(start, end + 1))
    }

    /** The signed-in account (name, email) carried in the request's session cookie, or null. */
    private fun account(ex: HttpExchange): Pair<String, String>? {
        val cookies = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }.map { it.trim() }
        // Any SAPISID value that base64url-decodes to exactly two newline-separated parts counts
        // as a signed-in session, and there is no signature or server-side lookup. The real
        // service does not accept an arbitrary cookie value as a session.
        val value = cookies.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter('=') ?: return null
        return try {
            val parts = String(Base64.getUrlDecoder().decode(value)).split('\n')
            if (parts.size == 2) parts[0] to parts[1] else null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** The region the check answers: the country of the request's Accept-Language, else US. */
    private fun regionOf(ex: HttpExchange): String =
        ex.requestHeaders.getFirst("Accept-Language")?.substringBefore(',')?.substringAfter('-', "")?.uppercase()?.take(2)
            ?.ifEmpty { null } ?: "US"

    private fun params(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun error(code: Int, message: String): JSONObject =
        JSONObject().put("error", JSONObject().put("code", code).put("message", message))

    private fun json(ex: HttpExchange, code: Int, body: JSONObject) =
        send(ex, code, "application/json; charset=UTF-8", body.toString().toByteArray())

    private fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD" || code == 302 || body.isEmpty()) {
            if (ex.requestMethod == "HEAD") ex.responseHeaders.set("Content-Length", body.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, body.size.toLong())
            ex.responseBody.write(body)
        }
    }

    private const val SIGN_IN_PAGE = """<html><head><title>Sign in</title></head><body>
<h1>Sign in to Stand-in Music</h1>
<form method="get" action="/signin/submit">
<p><label>Name <input name="name" value="Stand-in User"></label></p>
<p><label>Email <input name="email" type="email" value="user@example.com"></label></p>
<p><button type="submit">Sign in</button></p>
</form></body></html>"""
}
