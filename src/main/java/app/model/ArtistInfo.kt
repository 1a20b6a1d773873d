package app.model

/** A thumbnail pair of the web API (small and large url), or a link and its label. */
data class ArtistInfo(var url: String?, var value: String?) {
    /**
     * name and value are one field, so setting either changes the other. avatarUrl reads url.
     */
    var name: String?
        get() = value
        set(name) { value = name }

    val avatarUrl: String?
        get() = url
}
