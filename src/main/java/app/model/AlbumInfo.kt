package app.model

/** The album of a result: its title and browse id, its cover ([link]) and owner. */
class AlbumInfo(
    var title: String?,
    var id: String?,
    var link: ArtistInfo? = null,
    var owner: String? = null
)
