// Stand-in for the YouTube Music web API's answers (InnerTube JSON): builds them from the catalogue and the request.
package standin.server

import org.json.JSONArray
import org.json.JSONObject

/** Builds the InnerTube answers of [StandInServer]; [base] is the server's own address (for thumbnails and streams). */
class InnerTube(private val catalogue: Catalogue, private val base: String) {

    // ---- browse ----

    /** The home feed: shelves in pages of [PAGE]; [offset] comes from the continuation token. */
    fun home(offset: Int): JSONObject {
        val shelves = homeShelves()
        val page = JSONArray()
        shelves.drop(offset).take(PAGE).forEach { page.put(it) }
        val list = JSONObject().put("contents", page)
        if (offset + PAGE < shelves.size) {
            list.put("continuations", JSONArray().put(JSONObject().put("nextContinuationData",
                JSONObject().put("continuation", token(offset + PAGE)).put("clickTrackingParams", ""))))
        }
        if (offset > 0) return JSONObject().put("continuationContents", JSONObject().put("sectionListContinuation", list))
        return singleColumn(list)
    }

    private fun homeShelves(): List<JSONObject> {
        val shelves = ArrayList<JSONObject>()
        val audio = catalogue.songs.filter { !it.video }
        shelves.add(carousel("Quick picks", null, null, audio.map { songListItem(it, false) }))
        shelves.add(carousel("New albums", null, "FEmusic_new_releases", catalogue.albums.reversed().map { albumCard(it) }))
        shelves.add(carousel("Playlists for you", null, null, catalogue.playlists.map { playlistCard(it) }))
        shelves.add(carousel("Music videos", null, null, catalogue.songs.filter { it.video }.map { songCard(it) }))
        for (artist in catalogue.artists) {
            shelves.add(carousel("More from ${artist.name}", artist.name, artist.id, catalogue.songsBy(artist).map { songCard(it) }))
        }
        return shelves
    }

    /** A browse page by id: an album, a playlist, an artist, the new releases or the library's playlists; null when unknown. */
    fun browse(browseId: String): JSONObject? {
        catalogue.album(browseId)?.let { album ->
            val artist = catalogue.artist(album.artistId)
            val songs = catalogue.songsOf(album)
            val subtitle = JSONArray().put(run("Album")).put(run(" • "))
            if (artist != null) subtitle.put(artistRun(artist)).put(run(" • "))
            subtitle.put(run(album.year))
            return detailPage(album.title, album.id, subtitle, songs, "musicShelfRenderer")
        }
        catalogue.playlist(browseId)?.let { playlist ->
            val subtitle = JSONArray().put(run("Playlist")).put(run(" • ")).put(run(playlist.owner)).put(run(" • ")).put(run(playlist.year))
            return detailPage(playlist.title, playlist.id, subtitle, catalogue.songsOf(playlist), "musicPlaylistShelfRenderer")
        }
        catalogue.artist(browseId)?.let { artist ->
            val subtitle = JSONArray().put(run("Artist"))
            return detailPage(artist.name, artist.id, subtitle, catalogue.songsBy(artist), "musicShelfRenderer")
        }
        val grid = when (browseId) {
            "FEmusic_new_releases" -> catalogue.albums.reversed().map { albumCard(it) }
            "FEmusic_liked_playlists" -> catalogue.playlists.map { playlistCard(it) }
            else -> return null
        }
        val items = JSONArray().also { a -> grid.forEach { a.put(it) } }
        return singleColumn(JSONObject().put("contents", JSONArray().put(JSONObject().put("gridRenderer", JSONObject().put("items", items)))))
    }

    private fun detailPage(title: String, id: String, subtitle: JSONArray, songs: List<Catalogue.Song>, shelf: String): JSONObject {
        val minutes = (songs.sumOf { it.duration } + 59) / 60
        val header = JSONObject()
            .put("title", runs(run(title)))
            .put("subtitle", JSONObject().put("runs", subtitle))
            .put("secondSubtitle", runs(run("${songs.size} songs"), run(" • "), run("$minutes minutes")))
            .put("thumbnail", JSONObject().put("croppedSquareThumbnailRenderer", JSONObject().put("thumbnail", thumbnails(id))))
        val items = JSONArray().also { a -> songs.forEach { a.put(songListItem(it, false)) } }
        val section = JSONObject().put(shelf, JSONObject().put("contents", items).put("playlistId", id.removePrefix("VL")))
        return singleColumn(JSONObject().put("contents", JSONArray().put(section)))
            .put("header", JSONObject().put("musicDetailHeaderRenderer", header))
    }

    // ---- search ----

    /** Search results by category; [params] (a section's "more" endpoint) narrows them to one full section. */
    fun search(query: String, params: String?): JSONObject {
        val sections = JSONArray()
        // Only songs, videos and albums are searched, unlike YouTube Music, which also returns
        // artists and playlists. A non-empty params that equals none of the three CATEGORIES
        // strings skips every category and leaves no sections.
        for ((name, filter) in CATEGORIES) {
            if (!params.isNullOrEmpty() && params != filter) continue
            val items = when (name) {
                "Songs" -> catalogue.songs.filter { !it.video && songMatches(it, query) }.map { songListItem(it, true) }
                "Videos" -> catalogue.songs.filter { it.video && songMatches(it, query) }.map { songListItem(it, true) }
                else -> catalogue.albums.filter { albumMatches(it, query) }.map { albumListItem(it) }
            }
            if (items.isEmpty()) continue
            val full = !params.isNullOrEmpty()
            val shelf = JSONObject().put("title", runs(run(name)))
                .put("contents", JSONArray().also { a -> (if (full) items else items.take(3)).forEach { a.put(it) } })
            if (!full && items.size > 3) {
                shelf.put("bottomText", runs(run("Show all")))
                shelf.put("bottomEndpoint", JSONObject().put("searchEndpoint", JSONObject().put("query", query).put("params", filter)))
            }
            sections.put(JSONObject().put("musicShelfRenderer", shelf))
        }
        val tab = JSONObject().put("tabRenderer", JSONObject().put("content",
            JSONObject().put("sectionListRenderer", JSONObject().put("contents", sections))))
        return JSONObject().put("contents", JSONObject().put("tabbedSearchResultsRenderer",
            JSONObject().put("tabs", JSONArray().put(tab))))
    }

    /** Suggestions: the titles and names that hold [input], those starting with it first. */
    fun suggestions(input: String): JSONObject {
        // Unlike YouTube Music's suggestions, these come only from catalogue song titles, album
        // titles and artist names, matched as plain substrings. They are capped at seven, with
        // prefix matches first. sortedBy is stable, so catalogue order is kept within each group.
        val names = (catalogue.songs.map { it.title } + catalogue.albums.map { it.title } + catalogue.artists.map { it.name })
            .distinct().filter { catalogue.matches(it, input) }
            .sortedBy { if (it.startsWith(input.trim(), ignoreCase = true)) 0 else 1 }.take(7)
        val items = JSONArray()
        for (name in names) {
            val typed = input.trim()
            val text = if (name.startsWith(typed, ignoreCase = true))
                JSONArray().put(run(name.substring(0, typed.length)).put("bold", true)).put(run(name.substring(typed.length)))
            else JSONArray().put(run(name))
            items.put(JSONObject().put("searchSuggestionRenderer", JSONObject()
                .put("suggestion", JSONObject().put("runs", text))
                .put("navigationEndpoint", JSONObject().put("searchEndpoint", JSONObject().put("query", name.lowercase())))
                .put("icon", JSONObject().put("iconType", "SEARCH"))))
        }
        val contents = JSONArray()
        if (items.length() > 0) contents.put(JSONObject().put("searchSuggestionsSectionRenderer", JSONObject().put("contents", items)))
        return JSONObject().put("contents", contents)
    }

    // ---- player and account ----

    /** A track's details and its stream links, one per quality of [MediaFiles.QUALITY_RATES]; null when unknown. */
    fun player(videoId: String): JSONObject? {
        val song = catalogue.song(videoId) ?: return null
        val details = JSONObject().put("videoId", song.id).put("title", song.title)
            .put("lengthSeconds", song.duration.toString())
            .put("author", catalogue.artist(song.artistId)?.name.orEmpty())
            .put("channelId", song.artistId)
            .put("thumbnail", thumbnails(song.id))
        val formats = JSONArray()
        var itag = 18
        for ((label, rate) in MediaFiles.QUALITY_RATES) {
            val height = label.removeSuffix("p").toInt()
            // Unlike YouTube, where itag values name fixed formats (18 is 360p MP4, 22 is 720p
            // MP4), the itags here simply count up from 18, so 720p gets 19 and 1080p gets 20.
            // Each URL points at this server and serves a WAV tone rather than an MP4 stream.
            // contentLength is that WAV's size: a 44-byte header plus one byte per sample, so 8000
            // Hz × 180 s gives 1,440,044. bitrate is rate × 8. Width is height × 16 / 9, so 720
            // gives 1280.
            formats.put(JSONObject().put("itag", itag++)
                .put("url", "$base/videoplayback/${song.id}/$label.wav")
                .put("mimeType", "video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"")
                .put("bitrate", rate * 8).put("width", height * 16 / 9).put("height", height)
                .put("quality", "hd$height").put("qualityLabel", label)
                .put("contentLength", (44 + rate * song.duration).toString())
                .put("approxDurationMs", (song.duration * 1000L).toString()))
        }
        // Playability is always "OK" for any catalogue song, unlike YouTube, which can answer with
        // other statuses such as LOGIN_REQUIRED or UNPLAYABLE. Ids not in the catalogue return
        // null above instead.
        return JSONObject().put("playabilityStatus", JSONObject().put("status", "OK"))
            .put("videoDetails", details)
            .put("streamingData", JSONObject().put("expiresInSeconds", "21540").put("formats", formats))
    }

    /** The account menu of the signed-in [name] / [email]. */
    fun accountMenu(name: String, email: String): JSONObject {
        val header = JSONObject()
            .put("accountName", runs(run(name)))
            .put("email", runs(run(email)))
            .put("channelHandle", runs(run("@" + email.substringBefore('@'))))
            .put("accountPhoto", JSONObject().put("thumbnails", JSONArray().put(thumb(email, 88))))
        val popup = JSONObject().put("multiPageMenuRenderer", JSONObject().put("header",
            JSONObject().put("activeAccountHeaderRenderer", header)))
        return JSONObject().put("actions", JSONArray().put(JSONObject().put("openPopupAction", JSONObject().put("popup", popup))))
    }

    // ---- renderers ----

    private fun singleColumn(sectionList: JSONObject): JSONObject {
        val tab = JSONObject().put("tabRenderer", JSONObject().put("content", JSONObject().put("sectionListRenderer", sectionList)))
        return JSONObject().put("contents", JSONObject().put("singleColumnBrowseResultsRenderer",
            JSONObject().put("tabs", JSONArray().put(tab))))
    }

    private fun carousel(title: String, strapline: String?, moreBrowseId: String?, items: List<JSONObject>): JSONObject {
        val header = JSONObject().put("title", runs(run(title)))
        if (strapline != null) header.put("strapline", runs(run(strapline)))
        if (moreBrowseId != null) {
            header.put("moreContentButton", JSONObject().put("buttonRenderer", JSONObject()
                .put("text", runs(run("More")))
                .put("navigationEndpoint", JSONObject().put("browseEndpoint", JSONObject().put("browseId", moreBrowseId)))))
        }
        return JSONObject().put("musicCarouselShelfRenderer", JSONObject()
            .put("header", JSONObject().put("musicCarouselShelfBasicHeaderRenderer", header))
            .put("itemSize", "COLLECTION_STYLE_ITEM_SIZE_SMALL")
            .put("trackingParams", java.util.Base64.getEncoder().encodeToString("shelf:$title".toByteArray()))
            .put("contents", JSONArray().also { a -> items.forEach { a.put(it) } }))
    }

    /** A song as a card (musicTwoRowItemRenderer). */
    private fun songCard(song: Catalogue.Song): JSONObject {
        val subtitle = JSONArray().put(run(if (song.video) "Video" else "Song")).put(run(" • "))
        catalogue.artist(song.artistId)?.let { subtitle.put(artistRun(it)) }
        return twoRow(song.title, subtitle, song.id, watchEndpoint(song), menu(song))
    }

    private fun albumCard(album: Catalogue.Album): JSONObject {
        val subtitle = JSONArray().put(run("Album")).put(run(" • "))
        catalogue.artist(album.artistId)?.let { subtitle.put(artistRun(it)) }
        return twoRow(album.title, subtitle, album.id, browseEndpoint(album.id, ALBUM), null)
    }

    private fun playlistCard(playlist: Catalogue.Playlist): JSONObject {
        val subtitle = JSONArray().put(run("Playlist")).put(run(" • ")).put(run(playlist.owner))
        return twoRow(playlist.title, subtitle, playlist.id, browseEndpoint(playlist.id, PLAYLIST), null)
    }

    private fun twoRow(title: String, subtitle: JSONArray, thumbId: String, endpoint: JSONObject, menu: JSONObject?): JSONObject {
        val item = JSONObject()
            .put("title", runs(run(title).put("navigationEndpoint", endpoint)))
            .put("subtitle", JSONObject().put("runs", subtitle))
            .put("thumbnailRenderer", JSONObject().put("musicThumbnailRenderer", JSONObject().put("thumbnail", thumbnails(thumbId))))
            .put("navigationEndpoint", endpoint)
        if (menu != null) item.put("menu", menu)
        return JSONObject().put("musicTwoRowItemRenderer", item)
    }

    /** A song as a list row (musicResponsiveListItemRenderer); [typed] starts its second column with "Song"/"Video". */
    private fun songListItem(song: Catalogue.Song, typed: Boolean): JSONObject {
        val second = JSONArray()
        if (typed) second.put(run(if (song.video) "Video" else "Song")).put(run(" • "))
        catalogue.artist(song.artistId)?.let { second.put(artistRun(it)) }
        catalogue.album(song.albumId)?.let { second.put(run(" • ")).put(run(it.title).put("navigationEndpoint", browseEndpoint(it.id, ALBUM))) }
        val columns = JSONArray()
            .put(flexColumn(JSONArray().put(run(song.title).put("navigationEndpoint", watchEndpoint(song)))))
            .put(flexColumn(second))
            .put(flexColumn(JSONArray().put(run(duration(song.duration)))))
        val item = JSONObject()
            .put("thumbnail", JSONObject().put("musicThumbnailRenderer", JSONObject().put("thumbnail", thumbnails(song.id))))
            .put("flexColumns", columns)
            .put("fixedColumns", JSONArray().put(JSONObject().put("musicResponsiveListItemFixedColumnRenderer",
                JSONObject().put("text", runs(run(duration(song.duration)))))))
            .put("playlistItemData", JSONObject().put("videoId", song.id))
            .put("navigationEndpoint", watchEndpoint(song))
            .put("menu", menu(song))
        return JSONObject().put("musicResponsiveListItemRenderer", item)
    }

    private fun albumListItem(album: Catalogue.Album): JSONObject {
        val second = JSONArray().put(run("Album")).put(run(" • "))
        catalogue.artist(album.artistId)?.let { second.put(artistRun(it)) }
        second.put(run(" • ")).put(run(album.year))
        val item = JSONObject()
            .put("thumbnail", JSONObject().put("musicThumbnailRenderer", JSONObject().put("thumbnail", thumbnails(album.id))))
            .put("flexColumns", JSONArray().put(flexColumn(JSONArray().put(run(album.title)))).put(flexColumn(second)))
            .put("navigationEndpoint", browseEndpoint(album.id, ALBUM))
        return JSONObject().put("musicResponsiveListItemRenderer", item)
    }

    private fun flexColumn(runs: JSONArray): JSONObject =
        JSONObject().put("musicResponsiveListItemFlexColumnRenderer", JSONObject().put("text", JSONObject().put("runs", runs)))

    /** The song's menu: go to its album and its artist. */
    private fun menu(song: Catalogue.Song): JSONObject {
        val items = JSONArray()
        catalogue.album(song.albumId)?.let { items.put(menuItem("Go to album", "ALBUM", it.id, ALBUM)) }
        catalogue.artist(song.artistId)?.let { items.put(menuItem("Go to artist", "ARTIST", it.id, ARTIST)) }
        return JSONObject().put("menuRenderer", JSONObject().put("items", items))
    }

    private fun menuItem(text: String, icon: String, browseId: String, pageType: String): JSONObject =
        JSONObject().put("menuNavigationItemRenderer", JSONObject()
            .put("text", runs(run(text)))
            .put("icon", JSONObject().put("iconType", icon))
            .put("navigationEndpoint", browseEndpoint(browseId, pageType)))

    private fun artistRun(artist: Catalogue.Artist): JSONObject = run(artist.name).put("navigationEndpoint", browseEndpoint(artist.id, ARTIST))

    private fun watchEndpoint(song: Catalogue.Song): JSONObject {
        val type = if (song.video) "MUSIC_VIDEO_TYPE_OMV" else "MUSIC_VIDEO_TYPE_ATV"
        return JSONObject().put("watchEndpoint", JSONObject().put("videoId", song.id)
            .put("watchEndpointMusicSupportedConfigs", JSONObject().put("watchEndpointMusicConfig",
                JSONObject().put("musicVideoType", type))))
    }

    private fun browseEndpoint(browseId: String, pageType: String): JSONObject =
        JSONObject().put("browseEndpoint", JSONObject().put("browseId", browseId)
            .put("browseEndpointContextSupportedConfigs", JSONObject().put("browseEndpointContextMusicConfig",
                JSONObject().put("pageType", pageType))))

    /** Two sizes of the thumbnail of [id], small first. */
    private fun thumbnails(id: String): JSONObject =
        JSONObject().put("thumbnails", JSONArray().put(thumb(id, 120)).put(thumb(id, 544)))

    /**
     * Thumbnails are one-colour PNGs that this server makes from the id, unlike YouTube's hosted
     * images. Only the sizes 120 and 544 are ever offered.
     */
    private fun thumb(id: String, size: Int): JSONObject =
        JSONObject().put("url", "$base/thumb/$id.png?s=$size").put("width", size).put("height", size)

    private fun run(text: String): JSONObject = JSONObject().put("text", text)
    private fun runs(vararg run: JSONObject): JSONObject = JSONObject().put("runs", JSONArray().also { a -> run.forEach { a.put(it) } })
    private fun duration(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)

    private fun songMatches(song: Catalogue.Song, query: String): Boolean =
        catalogue.matches(song.title, query) || catalogue.matches(catalogue.artist(song.artistId)?.name.orEmpty(), query)

    private fun albumMatches(album: Catalogue.Album, query: String): Boolean =
        catalogue.matches(album.title, query) || catalogue.matches(catalogue.artist(album.artistId)?.name.orEmpty(), query) ||
            catalogue.songsOf(album).any { catalogue.matches(it.title, query) }

    companion object {
        /** Home shelves per page. */
        const val PAGE = 4
        const val ARTIST = "MUSIC_PAGE_TYPE_ARTIST"
        const val ALBUM = "MUSIC_PAGE_TYPE_ALBUM"
        const val PLAYLIST = "MUSIC_PAGE_TYPE_PLAYLIST"

        /** The search categories and the params of their "Show all" lists (YouTube Music's filter params). */
        val CATEGORIES = linkedMapOf(
            "Songs" to "EgWKAQIIAWoMEA4QChADEAQQCRAF",
            "Videos" to "EgWKAQIQAWoMEA4QChADEAQQCRAF",
            "Albums" to "EgWKAQIYAWoMEA4QChADEAQQCRAF",
        )

        /** The continuation token of the home page starting at [offset], and back. */
        fun token(offset: Int): String = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("home:$offset".toByteArray())

        /**
         * Unlike YouTube Music's opaque continuation tokens, these are just "home:" plus the
         * offset in unpadded URL-safe Base64. A null token, or one that fails to decode or parse,
         * gives offset 0, which is the first page again.
         */
        fun offset(token: String?): Int = try {
            String(java.util.Base64.getUrlDecoder().decode(token.orEmpty())).removePrefix("home:").toInt()
        } catch (e: Exception) {
            0
        }
    }
}
