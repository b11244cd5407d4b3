/*
 * Shows crop options as image and title rows and keeps one row selected. Each item is a Pair whose
 * first value is a drawable resource id and whose second is a CharSequence title. Pairs are diffed
 * by equality for both identity and content.
 */
package app.home.video

import androidx.recyclerview.widget.DiffUtil
import app.home.video.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class CropAdapter : DataAdapter<Any>(R.layout.adapter_crop) {
    var selectedPosition = 0
    /**
     * Must be assigned before the first tap, because the click handler invokes it without a check.
     */
    lateinit var action: (Int) -> Unit

    init {
        addItemDelegate(CropDiffCallback())
    }

    inner class CropDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as Pair<*, *>
            newItem as Pair<*, *>
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            oldItem as Pair<*, *>
            newItem as Pair<*, *>
            return oldItem == newItem
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Pair<*, *>

        holder.setImageResource(R.id.iv_image, item.first as Int)
        holder.setText(R.id.tv_title, item.second as CharSequence)
        val position = holder.layoutPosition
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.apply {
            ViewUtils.setOnClickListener(this) {
                // The tapped view shows its highlight at once, the two rebinds then clear the old
                // row and confirm the new one, and only after that does action receive the new
                // position.
                it.isSelected = true
                notifyItemChanged(selectedPosition)
                selectedPosition = holder.layoutPosition
                notifyItemChanged(selectedPosition)
                action.invoke(selectedPosition)
            }
        }
    }
}
