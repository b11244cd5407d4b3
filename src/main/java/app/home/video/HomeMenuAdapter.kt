/*
 * Shows menu icons, each item a drawable resource id, and uses the icon view's selected state as
 * the row's on/off state. Callers switch a row off by setting selectedPosition and switch it on
 * through addPendingPosition; either request takes effect at that row's next bind and is then used
 * up. Row 0's state is copied into SettingsStore only when that row is bound, not on a tap.
 */
package app.home.video

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import app.settings.SettingsStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class HomeMenuAdapter : DataAdapter<Any>(R.layout.adapter_home_menu) {
    init {
        addItemDelegate(HomeMenuDiffCallback())
    }

    /**
     * -1 means no row is waiting to be switched off.
     */
    var selectedPosition = -1
    val pendingPositions = ArrayList<Int>()

    /** Called with the row and whether it is now switched on. */
    var clickHandler: ((Int, Boolean) -> Unit)? = null

    fun addPendingPosition(position: Int) {
        pendingPositions.add(position)
        notifyItemChanged(position)
    }

    inner class HomeMenuDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as Int) == (newItem as Int)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as Int) == (newItem as Int)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as Int

        val imageView = holder.getView<AppCompatImageView>(R.id.iv_menu)
        imageView.setImageResource(item)
        // A tap switches the row on or off and reports the row and its new state.
        imageView.setOnClickListener {
            imageView.isSelected = !imageView.isSelected
            clickHandler?.invoke(holder.layoutPosition, imageView.isSelected)
        }
        if (selectedPosition == holder.layoutPosition) {
            imageView.isSelected = false
            selectedPosition = -1
        }
        if (pendingPositions.contains(holder.layoutPosition)) {
            imageView.isSelected = true
            // Removes one occurrence of the value, so a position added twice stays pending for a
            // second bind. This check runs after the switch-off check, so a row that is in both
            // ends up on.
            pendingPositions.remove(holder.layoutPosition)
        }

        if (holder.layoutPosition == 0) {
            SettingsStore.setStoredFlag(imageView.isSelected)
        }
    }
}
