/*
 * Shows a fixed row of ten color swatches, keeps one of them selected and reports each tap as a
 * parsed ARGB color. The list items are drawable resource ids, and colorHexes holds the matching
 * color string at the same index, so both lists must keep the same order and length. A tap moves
 * selectedIndex, has the old and new rows rebound and then calls onColorSelected.
 */
package app.home.video

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import app.home.video.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter
import androidx.core.content.ContextCompat

class ColorListAdapter : DataAdapter<Any>(R.layout.adapter_color_list) {
    var onColorSelected: ((Int) -> Unit)? = null
    val colorHexes = arrayListOf(
        "#FFFFFF", "#000000", "#ff6712", "#e7c123",
        "#80f47b", "#19dedd", "#2f67fa", "#5842ff",
        "#c641fc", "#f92c5d"
    )
    var selectedIndex = 0

    init {
        addItemDelegate(ColorDiffCallback())
        setList(arrayListOf(R.drawable.bg_circle_white_border_87_select,
            R.drawable.bg_circle_black_border_87_select,
            R.drawable.bg_circle_ff6712_border_87_select,
            R.drawable.bg_circle_e7c123_border_87_select,
            R.drawable.bg_circle_80f47b_border_87_select,
            R.drawable.bg_circle_19dedd_border_87_select,
            R.drawable.bg_circle_2f67fa_border_87_select,
            R.drawable.bg_circle_5842ff_border_87_select,
            R.drawable.bg_circle_c641fc_border_87_select,
            R.drawable.bg_circle_f92c5d_border_87_select
        ))
        // Overrides the 0 set above, so index 1, "#000000", starts selected.
        selectedIndex = 1
    }

    inner class ColorDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as Int) == (newItem as Int)

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as Int) == (newItem as Int)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Int

        val view = holder.getView<View>(R.id.view)
        val content = holder.getView<FrameLayout>(R.id.content)

        view.background = ContextCompat.getDrawable(context, item)
        val position = holder.layoutPosition
        view.isSelected = position == selectedIndex
        // A selected swatch fills its frame, while the others are inset by 4dp on each side, which
        // is 8px at density 2.0.
        val padding = if (view.isSelected) 0 else ViewUtils.dpToPx(4, content)
        content.setPadding(padding, padding, padding, padding)
        ViewUtils.setOnClickListener(view) {
            // Rebinding the previous index first clears its highlight and padding, and the second
            // call then draws the new one.
            notifyItemChanged(selectedIndex)
            selectedIndex = holder.layoutPosition
            notifyItemChanged(selectedIndex)
            onColorSelected?.invoke(Color.parseColor(colorHexes[selectedIndex]))
        }
    }

    /**
     * Returns the selected index with its color; in the starting state this is index 1 with
     * Color.parseColor("#000000").
     */
    fun getSelectedColorPair(): Pair<Int, Int> {
        return Pair(selectedIndex, Color.parseColor(colorHexes[selectedIndex]))
    }
}
