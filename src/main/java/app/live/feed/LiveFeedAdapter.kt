/*
 * Turns a list of ListScreenState sections into RecyclerView rows, with an optional header row
 * placed before them. Each section's type value picks one of four layouts: a horizontal list or a
 * four-row horizontal grid, each with or without an artist footer. When a section is bound, its
 * title row is filled and a new nested adapter is set up over its ListItem entries. Every position
 * passes through itemAt, which removes the header offset, so type lookups and binds rely on
 * hasHeader staying fixed. updateItems swaps the backing list and sends a diff to the adapter.
 */
package app.live.feed

import app.ui.binding.ContainerHolderBinding
import app.ui.binding.ArtistHeaderBinding
import app.ui.binding.FragmentAccountBinding
import app.ui.binding.ItemSectionBinding
import strings.StringDecoder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.AdapterListUpdateCallback as AdapterUpdateCallback
import app.listener.ClickHandler as ClickDispatcher
import androidx.recyclerview.widget.DiffUtil as DiffCalculator
import app.dispatch.MultiCallback
import app.list.ListDiffCallback
import app.model.ListScreenState
import app.model.ListItem
import app.session.LoggedOutState
import app.session.SessionStore
import app.type.SearchType

import com.facebook.appevents.vD
import com.work.media.tune.player.R

/**
 * The header row is LOGIN or LINE depending on session state, and section rows use their own type
 * value. hasHeader is fixed when the adapter is built.
 */
class LiveFeedAdapter(
    @JvmField val context: Context,
    @JvmField val hasHeader: Boolean = true,
    @JvmField val inflater: LayoutInflater = LayoutInflater.from(context)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read once when the adapter is built and already converted to pixels, so later resource or
     * configuration changes do not update it.
     */
    @JvmField val decorationSize = context.resources.getDimensionPixelSize(R.dimen.mix_live_list_decoration_size)
    /**
     * The adapter owns this list. Replacing it through updateItems keeps the change notifications
     * in step with its contents.
     */
    @JvmField val items = ArrayList<ListScreenState>()
    @JvmField var listener: ItemListener? = null

    fun setListener(listener: ItemListener) {
        this.listener = listener
    }

    // With a header, position 0 is the header row and items start at 1.
    fun itemAt(position: Int): ListScreenState {
        // With a header, position 3 maps to items[2]. Position 0 would map to index -1, so callers
        // must send the header position to the header branches and not here.
        return items[if (hasHeader) position - 1 else position]
    }

    override fun getItemCount(): Int {
        // The header is counted only when there is at least one section. With hasHeader and 5
        // items the count is 6, and with 0 items it is 0, so an empty list shows no header.
        return if (hasHeader && items.size > 0) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasHeader) {
            // The session state is read on every call and never cached, so the header changes
            // between login and line layouts only when RecyclerView asks for this row's type
            // again.
            if (SessionStore.getLock().state.value == LoggedOutState) SearchType.LOGIN.value
            else SearchType.LINE.value
        } else itemAt(position).type.value
    }

    fun updateItems(newItems: List<ListScreenState>) {
        // The diff is calculated while items still holds the old list, and only then are the
        // contents replaced. Dispatch runs after the replacement, so getItemCount and itemAt
        // already show the new list when the notifications arrive.
        DiffCalculator.calculateDiff(ListDiffCallback(1, newItems, items)).also {
            items.clear()
            items.addAll(newItems)
        }.dispatchUpdatesTo(AdapterUpdateCallback(this))

    }

    /**
     * Each section branch checks the required child views in order. The first null result fixes
     * missingId, and the thrown message ends with that id's resource name, so a layout without an
     * expected child fails here and not later during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SearchType.LIVE_LIST.value -> {
                val view = inflater.inflate(R.layout.item_live_list, parent, false)
                var missingId = R.id.list_rv
                // The image view must be present, but it is not passed to the binding.
                if (vD.IP63(R.id.image, view) as ImageView? != null) {
                    val listRv = vD.IP63(R.id.list_rv, view) as RecyclerView?
                    if (listRv != null) {
                        val title = vD.IP63(R.id.title, view) as TextView?
                        if (title != null) {
                            val titleBtn = vD.IP63(R.id.title_btn, view) as TextView?
                            if (titleBtn != null) {
                                return ListViewHolder(ItemSectionBinding(view as ConstraintLayout, listRv, title, titleBtn, 0))
                            }
                            missingId = R.id.title_btn
                        } else {
                            missingId = R.id.title
                        }
                    }
                } else {
                    missingId = R.id.image
                }
                // Reached only when a required child is null. If list_rv is missing, missingId
                // keeps its initial value.
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + view.resources.getResourceName(missingId))
            }
            SearchType.LIVE_LIST_TITLED.value -> {
                val view = inflater.inflate(R.layout.item_live_list_with_title, parent, false)
                var missingId = R.id.list_rv
                if (vD.IP63(R.id.image, view) as ImageView? != null) {
                    val listRv = vD.IP63(R.id.list_rv, view) as RecyclerView?
                    if (listRv != null) {
                        val title = vD.IP63(R.id.title, view) as TextView?
                        if (title != null) {
                            val titleBtn = vD.IP63(R.id.title_btn, view) as TextView?
                            if (titleBtn != null) {
                                val typeTitle = vD.IP63(R.id.type_title, view) as TextView?
                                if (typeTitle != null) {
                                    return TitledListViewHolder(ArtistHeaderBinding(view as ConstraintLayout, listRv, title, titleBtn, typeTitle, 0))
                                }
                                missingId = R.id.type_title
                            } else {
                                missingId = R.id.title_btn
                            }
                        } else {
                            missingId = R.id.title
                        }
                    }
                } else {
                    missingId = R.id.image
                }
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + view.resources.getResourceName(missingId))
            }
            SearchType.LIVE_GRID.value -> {
                val view = inflater.inflate(R.layout.item_live_grid, parent, false)
                // Starts as title_btn because a null titleBtn falls out of the nested checks
                // without setting missingId.
                var missingId = R.id.title_btn
                val gridRv = vD.IP63(R.id.grid_rv, view) as RecyclerView?
                if (gridRv != null) {
                    if (vD.IP63(R.id.image, view) as ImageView? != null) {
                        val title = vD.IP63(R.id.title, view) as TextView?
                        if (title != null) {
                            val titleBtn = vD.IP63(R.id.title_btn, view) as TextView?
                            if (titleBtn != null) {
                                return SectionGridHolder(ItemSectionBinding(view as ConstraintLayout, gridRv, title, titleBtn))
                            }
                        } else {
                            missingId = R.id.title
                        }
                    } else {
                        missingId = R.id.image
                    }
                } else {
                    missingId = R.id.grid_rv
                }
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + view.resources.getResourceName(missingId))
            }
            // The login row builds its binding through the generated bind call and not through the
            // checked-lookup chain used above.
            SearchType.LOGIN.value -> LoginViewHolder(FragmentAccountBinding.bind(inflater.inflate(R.layout.item_ytb_login_layout, parent, false)))
            SearchType.LINE.value -> {
                val view = inflater.inflate(R.layout.item_live_login_line, parent, false)
                    ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // The line header's binding receives only its root view, and onBindViewHolder
                // binds nothing into it.
                LineViewHolder(ContainerHolderBinding(view as ConstraintLayout, 0))
            }
            else -> {
                val view = inflater.inflate(R.layout.item_live_grid_with_title, parent, false)
                var missingId = R.id.title_btn
                val gridRv = vD.IP63(R.id.grid_rv, view) as RecyclerView?
                if (gridRv != null) {
                    if (vD.IP63(R.id.image, view) as ImageView? != null) {
                        val title = vD.IP63(R.id.title, view) as TextView?
                        if (title != null) {
                            val titleBtn = vD.IP63(R.id.title_btn, view) as TextView?
                            if (titleBtn != null) {
                                val typeTitle = vD.IP63(R.id.type_title, view) as TextView?
                                if (typeTitle != null) {
                                    return TitledGridViewHolder(ArtistHeaderBinding(view as ConstraintLayout, gridRv, title, titleBtn, typeTitle))
                                }
                                missingId = R.id.type_title
                            }
                        } else {
                            missingId = R.id.title
                        }
                    } else {
                        missingId = R.id.image
                    }
                } else {
                    missingId = R.id.grid_rv
                }
                throw NullPointerException(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val header: TextView
        val subtitle: TextView
        val recyclerView: RecyclerView

        // Holders that match no branch, such as LineViewHolder, are left unchanged.
        if (holder is ListViewHolder) {
            header = holder.binding.title
            subtitle = holder.binding.titleBtn
            bindTitleButton(header, subtitle, position)
            recyclerView = holder.binding.recyclerView
            bindHorizontalList(recyclerView, position)
        } else if (holder is TitledListViewHolder) {
            // A null artist becomes an empty string, so a recycled holder does not keep the
            // previous section's footer.
            holder.binding.footer.text = itemAt(position).artist ?: ""
            header = holder.binding.titleText
            subtitle = holder.binding.subtitle
            bindTitleButton(header, subtitle, position)
            recyclerView = holder.binding.recyclerView
            bindHorizontalList(recyclerView, position)
        } else if (holder is SectionGridHolder) {
            header = holder.binding.title
            subtitle = holder.binding.titleBtn
            bindTitleButton(header, subtitle, position)
            recyclerView = holder.binding.recyclerView
            bindNestedGrid(recyclerView, position)
        } else if (holder is TitledGridViewHolder) {
            holder.binding.footer.text = itemAt(position).artist ?: ""
            header = holder.binding.titleText
            subtitle = holder.binding.subtitle
            bindTitleButton(header, subtitle, position)
            recyclerView = holder.binding.recyclerView
            bindNestedGrid(recyclerView, position)
        } else if (holder is LoginViewHolder) {
            // Each bind resets the login row to its loading state and hides the user content,
            // whatever it showed before.
            holder.binding.loadingView.visibility = View.VISIBLE
            holder.binding.viewUserContent.visibility = View.GONE
            holder.binding.loginButton.setOnClickListener(ClickDispatcher(this, 17))
        }

    }

    fun bindNestedGrid(view: RecyclerView, position: Int) {
        // With a span count of 4 and horizontal orientation, the grid has four rows that scroll
        // sideways. Items fill each column top to bottom before the next column starts.
        view.layoutManager = GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false)
        itemAt(position).let {
            // Entries in the section that are not ListItem are dropped. A null list gives an empty
            // grid instead of failing.
            val items = (it.items ?: emptyList()).filterIsInstance<ListItem>()
            // A new nested adapter is built on every bind, so the grid always shows the current
            // section's items even when the holder is recycled.
            val gridAdapter = LiveGridAdapter(context, items, ItemSelectAction(this, items, it, position), MultiCallback(this, 7))
            view.adapter = gridAdapter
            // Holders are reused, so adding a decoration on every bind would stack the spacing.
            // The check means each nested RecyclerView gets exactly one.
            if (view.itemDecorationCount == 0) {
                view.addItemDecoration(ItemSpacingDecoration(this, 0))
            }
        }
    }

    fun bindHorizontalList(view: RecyclerView, position: Int) {
        view.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        itemAt(position).let {
            // Filtered the same way as the grid: entries that are not ListItem are removed, and
            // null becomes empty.
            val items = (it.items ?: emptyList()).filterIsInstance<ListItem>()
            // The load action captures this bind's position, so a holder that is rebound gets an
            // action for its new position.
            val listAdapter = LiveListAdapter(context, items, ItemLoadAction(this, position))
            view.adapter = listAdapter
            if (view.itemDecorationCount == 0) {
                // Same guard as the grid, using a different ItemSpacingDecoration argument for the
                // list layout.
                view.addItemDecoration(ItemSpacingDecoration(this, 1))
            }
        }
    }

    /**
     * Used by every section holder. The header shows the section's subtitle, and the second view
     * is the action button.
     */
    fun bindTitleButton(titleFT: TextView, subtitle: TextView, position: Int) {
        itemAt(position).let {
            titleFT.text = it.subtitle
            // The button is shown only when the section has a detail. Without one it is GONE and
            // takes no space.
            subtitle.visibility = if (it.detail != null) View.VISIBLE else View.GONE
            subtitle.text = it.detail?.title ?: ""
            // The listener is replaced on every bind, so a click always refers to the section and
            // position most recently bound to this holder.
            subtitle.setOnClickListener(ItemClickListener(it, this, position))
        }
    }
}
