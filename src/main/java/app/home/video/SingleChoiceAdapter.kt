/*
 * Shows option labels and marks the row whose index matches the setting chosen by selectionType in
 * the stored record config. Three listener properties all write the base onItemClickListener, so
 * the last one set replaces the others.
 */
package app.home.video

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.settings.SettingsStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter
import listener.ItemClickListener

class SingleChoiceAdapter : DataAdapter<String>(R.layout.adapter_single_choice, null) {

    init {
        setDiffCallback(SingleChoiceDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Selection is checked twice per row, and each check reads the record config again.
        val position = holder.layoutPosition
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.isSelected = isSelected(position)
        tvTitle.text = item
        holder.itemView.isSelected = isSelected(position)
    }

    var selectionType = CountdownType.TYPE_COUNTDOWN

    /** Same as [selectionType]. */
    var type: CountdownType
        get() = selectionType
        set(value) {
            selectionType = value
        }

    /** Told the tapped position and its label. */
    var itemClickListener: ((Int, String) -> Unit)? = null
        set(value) {
            field = value
            // Wraps the lambda so it also gets the label at data[position]; setting null clears
            // the shared click listener.
            onItemClickListener = value?.let { l -> ItemClickListener { _, _, position -> l(position, data[position]) } }
        }

    /** Told the tapped position. */
    var onClickListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            onItemClickListener = value?.let { l -> ItemClickListener { _, _, position -> l(position) } }
        }

    /**
     * Direct access to the same click listener that the two lambda setters replace.
     */
    var listener: ItemClickListener?
        get() = onItemClickListener
        set(value) {
            onItemClickListener = value
        }

    /**
     * Compares the row index with the stored field for the current type; for example, with
     * TYPE_FRAME_RATE and fps 2, only the third row is selected.
     */
    fun isSelected(position: Int): Boolean {
        val feedBack = SettingsStore.getRecordConfig()
        // The when has no else, so these five cases cover every CountdownType.
        return when (selectionType) {
            CountdownType.TYPE_COUNTDOWN -> feedBack.countDown == position
            CountdownType.TYPE_DIRECTION -> feedBack.direction == position
            CountdownType.TYPE_BIT_RATE -> feedBack.resolution == position
            CountdownType.TYPE_VIDEO_QUALITY -> feedBack.quality == position
            CountdownType.TYPE_FRAME_RATE -> feedBack.fps == position
        }
    }


    class SingleChoiceDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String
        ): Boolean = oldItem == newItem
    }
}
