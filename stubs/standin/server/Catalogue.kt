// Stand-in for the YouTube Music catalogue: the artists, albums, playlists and songs the stand-in server answers with.
package standin.server

import org.json.JSONObject
import java.io.File

/** The stand-in's catalogue, read from a JSON file ([StandInServer.DEFAULT_CATALOGUE]). */
class Catalogue(val artists: List<Artist>, val albums: List<Album>, val playlists: List<Playlist>, val songs: List<Song>) {

    class Artist(val id: String, val name: String)
    class Album(val id: String, val title: String, val artistId: String, val year: String)
    class Playlist(val id: String, val title: String, val owner: String, val year: String, val songIds: List<String>)
    /** A track; [video] marks a music video (searched under "Videos"). */
    class Song(val id: String, val title: String, val artistId: String, val albumId: String, val duration: Int, val video: Boolean)

    fun artist(id: String): Artist? = artists.firstOrNull { it.id == id }
    fun album(id: String): Album? = albums.firstOrNull { it.id == id }
    fun song(id: String): Song? = songs.firstOrNull { it.id == id }

    /** A playlist by browse id, with or without the "VL" prefix. */
    fun playlist(id: String): Playlist? = playlists.firstOrNull { it.id == id || it.id == "VL$id" }

    fun songsOf(album: Album): List<Song> = songs.filter { it.albumId == album.id }
    fun songsOf(playlist: Playlist): List<Song> = playlist.songIds.mapNotNull { song(it) }
    fun songsBy(artist: Artist): List<Song> = songs.filter { it.artistId == artist.id }

    /** Whether [text] holds [query] as a case-insensitive substring. */
    fun matches(text: String, query: String): Boolean = query.isNotBlank() && text.contains(query.trim(), ignoreCase = true)

    companion object {
        /** Reads the catalogue file. */
        fun load(file: File): Catalogue {
            // Unlike the real service, the whole catalogue comes from this one file. A missing
            // required key or array throws here, so the server fails to start.
            val root = JSONObject(file.readText())
            val artists = root.getJSONArray("artists").let { a ->
                (0 until a.length()).map { a.getJSONObject(it).let { o -> Artist(o.getString("id"), o.getString("name")) } }
            }
            val albums = root.getJSONArray("albums").let { a ->
                (0 until a.length()).map {
                    a.getJSONObject(it).let { o -> Album(o.getString("id"), o.getString("title"), o.getString("artist"), o.optString("year")) }
                }
            }
            val playlists = root.getJSONArray("playlists").let { a ->
                (0 until a.length()).map {
                    a.getJSONObject(it).let { o ->
                        val ids = o.getJSONArray("songs")
                        Playlist(o.getString("id"), o.getString("title"), o.optString("owner"), o.optString("year"),
                            (0 until ids.length()).map { i -> ids.getString(i) })
                    }
                }
            }
            val songs = root.getJSONArray("songs").let { a ->
                (0 until a.length()).map {
                    a.getJSONObject(it).let { o ->
                        Song(o.getString("id"), o.getString("title"), o.getString("artist"), o.optString("album"),
                            o.getInt("duration"), o.optBoolean("video"))
                    }
                }
            }
            return Catalogue(artists, albums, playlists, songs)
        }
    }
}
