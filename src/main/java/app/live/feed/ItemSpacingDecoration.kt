/*
 * Spaces feed items by the adapter's decoration size, which is read again on each offset request.
 */
package app.live.feed

import android.view.View

class ItemSpacingDecoration(val owner: LiveFeedAdapter, val mode:Int): androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: androidx.recyclerview.widget.RecyclerView.State
    ) {
        when(mode) {
            // Mode 0 sets both top and right to the size; any other mode sets only left.
            0 -> outRect.right = owner.decorationSize.also { outRect.top = it }
            else -> outRect.left = owner.decorationSize
        }
    }
}
