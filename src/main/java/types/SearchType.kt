package types

/**
 * SearchResultAdapter's names for the search section kinds ([app.dispatch4.SearchType], which MediaUtils.parseCategory
 * gives each section): songs one, two, three rows, three rows with "more"; albums, with "more"; videos, with "more".
 */
object SearchType {
    @JvmField val SONG = app.dispatch4.SearchType.SINGLE
    @JvmField val SONG_TWO = app.dispatch4.SearchType.DOUBLE
    @JvmField val SONG_THREE = app.dispatch4.SearchType.MULTIPLE
    @JvmField val SONG_MORE = app.dispatch4.SearchType.MULTIPLE_WITH_ENTRY
    @JvmField val ALBUM = app.dispatch4.SearchType.LIST
    @JvmField val ALBUM_MORE = app.dispatch4.SearchType.LIST_WITH_ENTRY
    @JvmField val VIDEO = app.dispatch4.SearchType.CARD
    @JvmField val VIDEO_MORE = app.dispatch4.SearchType.CARD_WITH_ENTRY
}
