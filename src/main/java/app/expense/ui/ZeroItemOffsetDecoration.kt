package app.expense.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that sets all offsets (left, top, bottom, right) to zero.
 *
 * @param offset not applied; every offset is zero
 */
class ZeroItemOffsetDecoration(offset: Int) : RecyclerView.ItemDecoration() {
    /**
     * The cast throws ClassCastException if the view's layout params aren't
     * RecyclerView.LayoutParams.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Read the item's layout params.
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // Every item gets zero offsets regardless of the constructor argument.
        outRect.set(0, 0, 0, 0)

        // If the RecyclerView has an adapter, look up the item's view holder.
        if (parent.adapter != null) {
            parent.getChildAdapterPosition(view)
        }
    }
}
