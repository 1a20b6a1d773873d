/*
 * Sets per-item spacing in a RecyclerView using sizes held by a SearchResultAdapter: mode 1 adds a
 * bottom gap, and every other mode adds a left inset.
 */
package app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val dimens: SearchResultAdapter, val mode: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect : Rect, view : View, parent : RecyclerView, state : RecyclerView.State) {
        when (mode) {
            0 -> {
                rect.left = dimens.liveDecorationSize
            }

            // With 5 items, positions 0 to 3 get decorationSize below them and position 4 gets 0.
            1 -> {
                // The last item gets no bottom spacing
                rect.bottom = if(parent.getChildAdapterPosition(view) == state.getItemCount() - 1) 0 else dimens.decorationSize
            }

            else -> {
                rect.left = dimens.liveDecorationSize
            }

        }
    }

}
