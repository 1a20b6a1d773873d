// Stands in for the view model of a screen of the larger program that is not part of this app (no layout, no navigation entry); only the members its merged lambdas use.
package viewmodels

class ArtistViewModel {
    class ArtistRepository {
        fun artworkFor(id: Long): String? = null
    }

    val repository = ArtistRepository()
}
