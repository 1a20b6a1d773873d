package types

/**
 * SearchResultAdapter's names for the search section kinds ([app.dispatch.SearchType], which MediaUtils.parseCategory
 * gives each section): songs one, two, three rows, three rows with "more"; albums, with "more"; videos, with "more".
 */
object SearchType {
    @JvmField val SONG = app.dispatch.SearchType.SINGLE
    @JvmField val SONG_TWO = app.dispatch.SearchType.DOUBLE
    @JvmField val SONG_THREE = app.dispatch.SearchType.MULTIPLE
    @JvmField val SONG_MORE = app.dispatch.SearchType.MULTIPLE_WITH_ENTRY
    @JvmField val ALBUM = app.dispatch.SearchType.LIST
    @JvmField val ALBUM_MORE = app.dispatch.SearchType.LIST_WITH_ENTRY
    @JvmField val VIDEO = app.dispatch.SearchType.CARD
    @JvmField val VIDEO_MORE = app.dispatch.SearchType.CARD_WITH_ENTRY
}
