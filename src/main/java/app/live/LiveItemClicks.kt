package app.live

import androidx.navigation.fragment.NavHostFragment
import app.live.feed.ItemListener
import app.model.ListItem
import app.playlist.SaveTrackAction
import com.music.player.mega.page.fragment.live.LiveFragment
import com.work.media.tune.player.R

/**
 * The Live feed's item clicks ([LiveActionTask]): a playlist card opens its songs list, an album card the album page,
 * a song plays with its section's songs; a section's "More" does the same from its first item. A song's menu button
 * opens its song sheet, its download button downloads it (after the rewarded ad), the sign-in row opens the sign-in page.
 */
class LiveItemClicks(private val fragment: LiveFragment) : ItemListener {
    /**
     * Cards, songs and both "More" buttons all go through LiveActionTask with the item, the
     * section title and its items. Cards come from ItemLoadAction with an empty list.
     */
    override fun onCardClick(item: ListItem, items: ArrayList<ListItem>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    override fun onSongClick(item: ListItem, items: List<ListItem>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    /**
     * The song sheet is opened by the item's key.
     */
    override fun onSongMenuClick(item: ListItem) = fragment.openTrackByKey(item)

    override fun onListMoreClick(item: ListItem, items: List<Any?>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    override fun onGridMoreClick(item: ListItem, items: List<Any?>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    /**
     * Navigates with the user page's action id. NavController throws IllegalArgumentException if
     * the current destination has no such action.
     */
    override fun onSignInClick() = NavHostFragment.findNavController(fragment).navigate(R.id.action_mix_navi_user_to_ytb_login)

    /**
     * Mode 1 of SaveTrackAction runs at once on the fragment's main activity.
     */
    override fun onSongDownloadClick(item: ListItem) = SaveTrackAction(fragment.mainActivity, item, 1).invoke()
}
