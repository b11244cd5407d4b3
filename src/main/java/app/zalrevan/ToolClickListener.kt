/*
 * One click listener shared by several callers, where kind picks how target and extra are cast: 0
 * and 1 set magic or arrow mode on a draw board, and other values forward an adapter item click.
 */
package app.zalrevan

import draw.DrawMode
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import adapter.DataAdapter

class ToolClickListener(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // A kind that does not match its target and extra types fails with ClassCastException.
        when (kind) {
            0 -> {
                val owner = target as DrawBoardFloatView
                val toolView = extra as AppCompatImageView
                owner.selectTool(toolView)
                owner.doodleView?.setStyle(DrawMode.TYPE_MAGIC)
            }

            1 -> {
                val owner = target as DrawBoardFloatView
                val toolView = extra as AppCompatImageView
                owner.selectTool(toolView)
                owner.doodleView?.setStyle(DrawMode.TYPE_ARROW)
            }

            else -> {
                val viewHolder = target as BaseViewHolder
                val adapter = extra as DataAdapter<*>
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                // -1 means the holder is not bound to a position, so the click is dropped;
                // position 3 reaches the listener as 3 since nothing is subtracted.
                if (bindingAdapterPosition != -1) {
                    val headerLayoutCount = 0
                    adapter.onItemClickListener?.onItemClick(
                        adapter,
                        v,
                        bindingAdapterPosition - headerLayoutCount
                    )
                }
            }
        }
    }
}
