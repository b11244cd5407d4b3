/*
 * Sets up RecyclerView drag and swipe for a list backed by a DraggableModule's adapter data.
 * Movement flags and onMove decide which holders may move. onMoved then reorders the backing list
 * by adjacent swaps and notifies the adapter, while onSwiped removes the swiped item.
 * onSelectedChanged tags the item view when a drag or swipe starts, and clearView resets that tag
 * to false when the gesture ends. Holders with one of the reserved view types in the companion are
 * skipped at every step. Long-press drag and view swipe are both off, so ItemTouchHelper starts a
 * gesture only through startDrag or startSwipe.
 */
package app.ui.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.module.DraggableModule
import com.free.screenrecorder.videoeditor.R
import java.util.Collections

class ItemTouchCallback(val draggableModule: DraggableModule?) : ItemTouchHelper.Callback() {
    /**
     * Drag is allowed in all four directions, so grid layouts can reorder as well as lists. Swipe
     * is allowed only toward END.
     */
    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    val swipeFlags = ItemTouchHelper.END
    /**
     * Both values are fractions of the item size. For example, a 400px-wide item must be swiped
     * 280px (0.7) before onSwiped fires.
     */
    val moveThreshold = 0.1f
    val swipeThreshold = 0.7f


    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // makeMovementFlags(0, 0) is 0, so a reserved holder can never be picked up.
        return if (isSpecialViewType(viewHolder)) ItemTouchHelper.Callback.makeMovementFlags(0, 0) else ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isLongPressDragEnabled() = false
    override fun isItemViewSwipeEnabled() = false

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        if (draggableModule == null) return
        // Positions come from the module and are checked against the data bounds, so a holder
        // outside the list leaves the data untouched.
        var from = draggableModule.getViewHolderPosition(viewHolder)
        var to = draggableModule.getViewHolderPosition(target)
        val adapter = draggableModule.adapter
        if (from in 0 until adapter.data.size && to in 0 until  adapter.data.size) {
            // Walking one step at a time shifts every item in between by one. For example, moving
            // from 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B].
            if (from < to) {
                var i = from
                while (i < to) {
                    Collections.swap(adapter.data, i, i + 1)
                    i++
                }
            } else {
                var i = from
                while (i > to) {
                    Collections.swap(adapter.data, i, i - 1)
                    i--
                }
            }
            adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The holder is null when the state returns to idle. The && stops before the !! unless the
        // state is DRAG or SWIPE.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder!!)) {
            // This tag is read back and cleared in clearView.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (!isSpecialViewType(viewHolder)) {
            if (draggableModule != null) {
                val position = draggableModule.getViewHolderPosition(viewHolder)
                val adapter = draggableModule.adapter
                // The bounds check stops a stale position from throwing in removeAt.
                if (position in 0 until adapter.data.size) {
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(viewHolder.adapterPosition)
                }
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (isSpecialViewType(viewHolder)) return
        // getTag returns an untyped value, so the null check runs first and the Boolean cast is
        // applied only to a tag that was set. The tag is set back to false rather than removed.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder) = moveThreshold

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = swipeThreshold

    override fun onMove(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only a true result makes ItemTouchHelper call onMoved. Since a reserved holder is never
        // dragged, items can only trade places with holders of the same non-reserved view type.
        return current.itemViewType == target.itemViewType
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (!isSpecialViewType(viewHolder)) {
                // clip to the area uncovered by the swipe
                canvas.save()
                // A positive dX means the item slid toward the right. For an item at left 0 with
                // dX 120, the clip spans x 0 to 120.
                if (dX > 0) {
                    canvas.clipRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + dX, itemView.bottom.toFloat())
                    canvas.translate(itemView.left.toFloat(), itemView.top.toFloat())
                } else {
                    canvas.clipRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
                    canvas.translate(itemView.right + dX, itemView.top.toFloat())
                }
                canvas.restore()
            }
        }
    }

    companion object {
        // reserved view types that never take part in drag or swipe
        @JvmStatic
        fun isSpecialViewType(viewHolder: RecyclerView.ViewHolder): Boolean {
            // The view type is compared against exact values, so any other type, including 0,
            // gives false.
            return (viewHolder.itemViewType == 268435729
                    || viewHolder.itemViewType == 268436002
                    || viewHolder.itemViewType == 268436275
                    || viewHolder.itemViewType == 268436821)
        }
    }

}
