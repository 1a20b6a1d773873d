package app.model

/** One text run of the web API (`runs[]`): its [text], and the browse [id] and page [type] it links to, if any. */
class TextRun(val text: String) {
    /**
     * Null when the run links to nothing; it is set after construction, never through the
     * constructor.
     */
    var id: String? = null
    var type: String? = null

    /** [text], as the songs-list loader reads it. */
    val name: String
        get() = text

    /** [id], as the songs-list loader reads it. */
    val value: String?
        get() = id

    /** [type], as the songs-list loader reads it. */
    val extra: String?
        get() = type
}
