package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.model2.MenuItem
import com.music.player.mega.page.fragment.home.LocalLibrary
import java.util.concurrent.ConcurrentHashMap

/** The artists page's data: the artists with local songs and their covers. */
class ArtistViewModel : ViewModel() {

    /** Artist covers, found while the artists are read. */
    class ArtistRepository {
        /**
         * A concurrent map, so the artists' reader can fill it while artworkFor reads. It holds no
         * null keys or values.
         */
        val artworks: MutableMap<Int, String> = ConcurrentHashMap()

        /** The cover of artist [id] (one of its albums'), or null. */
        fun artworkFor(id: Int): String? = artworks[id]
    }

    val repository = ArtistRepository()

    /**
     * The same map goes to the reader, which fills it as the artists are read.
     */
    val artists: LiveData<List<MenuItem>> = LocalLibrary.artists(repository.artworks)
}
