package app.live

import android.os.Bundle
import androidx.navigation.NavDirections
import com.work.media.tune.player.R
import parser.IntentParser

/**
 * Live → online songs list (MixLiveSongsListFragment), under the keys [IntentParser] reads: the list's [title], the feed
 * section it was opened from ([label], not shown), its [subtitle], its browse [id], its [coverUrl], and [isPersonal].
 */
class LiveSongsListNavArgs(
    val title: String,
    val label: String,
    val subtitle: String,
    val id: String,
    val coverUrl: String,
    val isPersonal: Boolean
) : NavDirections {
    override val actionId: Int get() = R.id.action_mix_navi_live_to_live_songs_list

    /**
     * The label is never put in the bundle. The count is always empty and start-play always false,
     * so the list page opens without playing.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putBoolean(IntentParser.KEY_IS_PERSONAL, isPersonal)
        putString(IntentParser.KEY_ID, id)
        putString(IntentParser.KEY_TITLE, title)
        putString(IntentParser.KEY_SUBTITLE, subtitle)
        putString(IntentParser.KEY_COUNT, "")
        putString(IntentParser.KEY_COVER_URL, coverUrl)
        putBoolean(IntentParser.KEY_START_PLAY, false)
    }
}
