/*
 * Shows each app's name and icon, with list diffs keyed on the app name.
 */
package app.home.video

import androidx.recyclerview.widget.DiffUtil
import app.model.AppInfo
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class ShareAdapter : DataAdapter<AppInfo>(R.layout.adapter_share_list, null) {


    override fun convert(holder: BaseViewHolder, item: AppInfo) {
        holder.setText(R.id.tv_app, item.appName)
        holder.setImageDrawable(R.id.iv_app, item.image)
    }

    init {
        setDiffCallback(ShareDiffCallback())
    }


    class ShareDiffCallback : DiffUtil.ItemCallback<AppInfo>() {
        /**
         * Both checks use only appName, so two apps with the same name count as one item, and an
         * icon change alone causes no rebind.
         */
        override fun areItemsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean = oldItem.appName == newItem.appName

        override fun areContentsTheSame(oldItem: AppInfo, newItem: AppInfo): Boolean = oldItem.appName == newItem.appName
    }


}
