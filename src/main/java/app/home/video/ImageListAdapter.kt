/*
 * Shows image rows where each pair's first string fills the time label and its second is loaded
 * into the image view by Glide. Diffing compares whole pairs, so any change to either string is
 * seen as a different item.
 */
package app.home.video

import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import adapter.DataAdapter

class ImageListAdapter : DataAdapter<Pair<String,String>>(R.layout.adapter_image_list, null) {

    init {
        setDiffCallback(ImageDiffCallback())
    }


    /**
     * Read only in convert, so changing it affects rows only when they are next bound.
     */
    var showTime = true
    override fun convert(holder: BaseViewHolder, item: Pair<String,String>) {
        holder.setVisible(R.id.tv_time, showTime)
        // When the first value is empty, the time text is cleared.
        if (item.first.isNotEmpty()) {
            holder.setText(R.id.tv_time, item.first)
        } else {
            holder.setText(R.id.tv_time, "")
        }
        // Glide replaces any earlier request on a recycled image view.
        Glide.with(context).load(item.second).into(holder.getView<ImageView>(R.id.iv_image))
    }


    class ImageDiffCallback : DiffUtil.ItemCallback<Pair<String,String>>() {
        override fun areItemsTheSame(
            oldItem: Pair<String,String>,
            newItem: Pair<String,String>
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: Pair<String,String>,
            newItem: Pair<String,String>
        ): Boolean = oldItem == newItem
    }
}
