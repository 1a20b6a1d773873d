package model

import app.model.ListItem
import app.model.TrackInfo

/**
 * A playlist or album page of the web API as the songs-list loader reads it: its songs ([list]), its title
 * ([extra]), its owner ([value]), its subtitle text ([responsePrefix]) and its cover url ([query]).
 */
class SongListHolder(list: List<ListItem>) {
    var list: List<ListItem> = list
        /**
         * Outside this class only replaceList can change the list.
         */
        private set
    var extra: String = ""
    var value: TrackInfo? = null
    var responsePrefix: String = ""
    var query: String? = null

    /**
     * Renamed on the JVM because setList(List) would clash with the property's private setter.
     */
    @JvmName("replaceList")
    fun setList(items: List<ListItem>) {
        list = items
    }
}
