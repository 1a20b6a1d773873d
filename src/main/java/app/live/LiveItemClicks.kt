package app.live

import app.list2.ItemListener
import app.model.ListItem
import com.music.player.mega.page.fragment.live.LiveFragment

/**
 * The Live feed's item clicks ([LiveActionTask]): a playlist card opens its songs list, an album card the album page,
 * a song plays with its section's songs. The feed's "More" buttons, the sign-in row and the download button do
 * nothing here.
 */
class LiveItemClicks(private val fragment: LiveFragment) : ItemListener {
    override fun loadItems(item: ListItem, items: ArrayList<ListItem>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    override fun deselectItem(item: ListItem, items: List<ListItem>, title: String, position: Int) =
        fragment.runAction(LiveActionTask(item, fragment, title, items))

    override fun selectItem(item: ListItem) = fragment.runAction(LiveActionTask(item, fragment, "", emptyList()))

    override fun onItemPlay(item: ListItem, items: List<Any?>, title: String, position: Int) {}

    override fun onItemSelected(item: ListItem, items: List<Any?>, title: String, position: Int) {}

    override fun onItemClick() {}

    override fun onResult(item: ListItem) {}
}
