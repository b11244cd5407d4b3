package app.module

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

/** The drag-and-swipe part of a list adapter: the adapter whose data is moved, and a holder's data index. */
class DraggableModule(val adapter: BaseQuickAdapter<Any, *>) {
    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int = viewHolder.adapterPosition
}
