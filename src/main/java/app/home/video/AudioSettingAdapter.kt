/*
 * Lists audio settings as title and icon rows and highlights the row whose position matches the
 * selection kept in SettingsStore. Items must be AudioSetting, and the diff callback compares them
 * with their own equals for both identity and content.
 */
package app.home.video

import androidx.recyclerview.widget.DiffUtil
import app.model.AudioSetting
import app.settings.SettingsStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class AudioSettingAdapter : DataAdapter<Any>(R.layout.adapter_audio_setting) {
    init {
        addItemDelegate(AudioSettingDiffCallback())
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as AudioSetting
        holder.apply {
            val position = layoutPosition
            setText(R.id.tv_title, item.title)
            setImageResource(R.id.iv_avatar, item.icon)
            // The highlight is read from the store at bind time, so after the stored position
            // changes, the old and new rows show the change only once they are rebound.
            itemView.isSelected = SettingsStore.getSelectedAudioPosition() == position
        }
    }

    inner class AudioSettingDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as AudioSetting) == (newItem as AudioSetting)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as AudioSetting) == (newItem as AudioSetting)
        }
    }
}
