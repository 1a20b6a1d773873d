// The search and song-list parts that ClickDispatcher and ClickHandler name, and only those.
package picker
/**
 * [selected] starts at 0.
 */
abstract class PickerAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() { var selected: Int = 0 }
class PickerItem(val value: Int)
