/*
 * Adds spacing below list items. Mode 0, and any mode other than 1, gives every item a bottom
 * offset of spacing pixels, while mode 1 leaves adapter position 0 without it.
 */
package app.list

import strings.StringDecoder

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.work.media.tune.player.R

class MixItemDecoration(val spacing: Int, var mode: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (mode) {
            0 -> outRect.bottom = spacing
            // mode 1 leaves the first item without bottom spacing
            1 -> if (parent.getChildAdapterPosition(view) != 0) {
                outRect.bottom = spacing
            }
            else -> {
                outRect.bottom = spacing
            }
        }
    }

    /**
     * Reads the spacing in pixels from R.dimen.mix_list_decoration_size and, through the next
     * constructor, starts in mode 0.
     */
    constructor(context: Context): this(context, context.resources.getDimensionPixelSize(R.dimen.mix_list_decoration_size))
    constructor(context: Context, spacing: Int): this(spacing, 0) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
