/*
 * Shows a list of apps, each row a name and a drawable, built from items that must be AppListItem
 * instances; any other item fails its cast when bound or diffed. A DiffUtil callback passed to the
 * base adapter at construction compares old and new items by name.
 */
package app.home.video

import androidx.recyclerview.widget.DiffUtil
import app.model.AppListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class AudioAppAdapter : DataAdapter<Any>(R.layout.adapter_audio_app) {

    init {
        addItemDelegate(AudioAppDiffCallback())
    }

    inner class AudioAppDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldApp = oldItem as AppListItem
            val newApp = newItem as AppListItem
            // Names serve as identity, so two apps with the same name count as one item.
            return oldApp.name == newApp.name
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            val oldApp = oldItem as AppListItem
            val newApp = newItem as AppListItem
            return oldApp.name == newApp.name
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val app = item as AppListItem

        holder.setText(R.id.tv_name, app.name)
        holder.setImageDrawable(R.id.iv_avatar, app.image)

    }
}
