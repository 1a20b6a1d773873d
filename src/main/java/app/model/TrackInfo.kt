package app.model

/** An artist of a result: its [title] and browse id ([name]); [id] is its row once stored. */
class TrackInfo(title: String?, var name: String?) {
    /**
     * A null title is kept as an empty string, never null.
     */
    var title: String = title.orEmpty()
    /**
     * 0 until the artist row is stored.
     */
    var id: Int = 0
}
