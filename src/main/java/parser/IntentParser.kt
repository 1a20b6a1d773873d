package parser

import android.os.Bundle

/**
 * The arguments of the online song list page (MixLiveSongsListFragment): whether it is the user's own list,
 * the list id (playlist or album browse id), its header texts and cover, and whether to start playing.
 * The pages that open it put these keys into their NavDirections' arguments.
 */
class IntentParser(
    val isPersonal: Boolean,
    val id: String,
    val title: String,
    val subtitle: String,
    val count: String,
    val coverUrl: String,
    val startPlay: Boolean,
) {
    companion object {
        /**
         * These keys must match the names the opening pages put into their arguments; a renamed
         * key is simply read as missing.
         */
        const val KEY_IS_PERSONAL = "isPersonal"
        const val KEY_ID = "id"
        const val KEY_TITLE = "title"
        const val KEY_SUBTITLE = "subtitle"
        const val KEY_COUNT = "count"
        const val KEY_COVER_URL = "coverUrl"
        const val KEY_START_PLAY = "startPlay"

        /**
         * Missing keys give false or an empty string, never null.
         */
        @JvmStatic
        fun shared(args: Bundle): IntentParser = IntentParser(
            args.getBoolean(KEY_IS_PERSONAL),
            args.getString(KEY_ID).orEmpty(),
            args.getString(KEY_TITLE).orEmpty(),
            args.getString(KEY_SUBTITLE).orEmpty(),
            args.getString(KEY_COUNT).orEmpty(),
            args.getString(KEY_COVER_URL).orEmpty(),
            args.getBoolean(KEY_START_PLAY),
        )
    }
}
