/*
 * Tells DiffUtil how an old and a new list differ, reading elements as ItemRecord for kind 0,
 * ListScreenState for kind 1 and MediaList otherwise. Both sizes come straight from the lists
 * whatever the kind. Identity uses one key per type (record id, screen title, section title), and
 * content checks decide whether a matched row needs rebinding.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil.Callback as DiffCallback
import search.MediaList
import app.model.ListScreenState
import app.model2.ItemRecord

class ListDiffCallback(
    val kind: Int,
    val newList: List<*>,
    val oldList: ArrayList<*>,
) : DiffCallback() {

    override fun getOldListSize(): Int {
        return when (kind) {
            0 -> {
                oldList.size
            }

            1 -> {
                oldList.size
            }

            else -> {
                oldList.size
            }
        }
    }

    override fun getNewListSize(): Int {
        return when (kind) {
            0 -> {
                newList.size
            }

            1 -> {
                newList.size
            }

            else -> {
                newList.size
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            0 -> {
                // Kind 0 rows match on key, name and priority. getOrNull yields null for an index
                // past either list's end, and null == null is true, so two missing items count as
                // equal.
                return (oldList.getOrNull(oldItemPosition) as ItemRecord?)?.key == (newList.getOrNull(
                    newItemPosition
                ) as ItemRecord?)?.key && (oldList.getOrNull(oldItemPosition) as ItemRecord?)?.name == (newList.getOrNull(
                    newItemPosition
                ) as ItemRecord?)?.name && (oldList.getOrNull(oldItemPosition) as ItemRecord?)?.priority == (newList.getOrNull(
                    newItemPosition
                ) as ItemRecord?)?.priority
            }

            1 -> {
                // Kind 1 uses the title for both checks, so a state whose title stays the same is
                // reported unchanged even if other fields differ, and its row is not rebound.
                return (oldList.getOrNull(oldItemPosition) as ListScreenState?)?.title == (newList.getOrNull(
                    newItemPosition
                ) as ListScreenState?)?.title
            }

            else -> {
                // Other kinds compare toString() text, so content equality is only as fine as what
                // that text includes.
                return (oldList.getOrNull(oldItemPosition) as MediaList?)?.toString() == (newList.getOrNull(
                    newItemPosition
                ) as MediaList?)?.toString()
            }
        }
    }

    /**
     * A false here makes DiffUtil treat the pair as a removal plus an insertion rather than a
     * change in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (kind) {
            0 -> {
                return (oldList.getOrNull(oldItemPosition) as ItemRecord?)?.key == (newList.getOrNull(
                    newItemPosition
                ) as ItemRecord?)?.key
            }

            1 -> {
                return (oldList.getOrNull(oldItemPosition) as ListScreenState?)?.title == (newList.getOrNull(
                    newItemPosition
                ) as ListScreenState?)?.title
            }

            else -> {
                // MediaList items are matched by title through the label extension below.
                return (oldList.getOrNull(oldItemPosition) as MediaList?)?.label == (newList.getOrNull(
                    newItemPosition
                ) as MediaList?)?.label
            }
        }
    }
}

/** A playlist row is the same row when its id is. */
private val ItemRecord.key: Int
    get() = id

/** A search section is the same section when its title is. */
private val MediaList.label: String
    get() = title
