/*
 * A multi-type adapter for the home list that binds each ListItem to one of five layouts chosen by
 * view type: date headers, single video rows, image or video thumbnail grids, and tool tiles.
 * Binding a video row attaches three click listeners that receive this adapter and reach back into
 * its context or popupHelper. Grid rows build a new nested ImageListAdapter on every bind and
 * share one lazily created spacing decoration. List updates are diffed through the inner
 * DiffCallback, registered in init.
 */
package app.home.video

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DataAdapter
import app.base.MultiTypeAdapter
import app.bridge.TaskDispatcher
import app.common2.MediaFileHelper
import viewmodel.AudioSettingViewModel
import app.dialog.FileActionPopup
import listitem.ListItem
import app.home.video.ViewUtils
import app.home.video.setClickListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.free.screenrecorder.videoeditor.R
import java.text.DecimalFormat
import java.text.Format

class HomeVideoAdapter : MultiTypeAdapter<ListItem>() {
    /**
     * Shared popup shown by MoreMenuClickListener; while it is null, a row's more button does
     * nothing.
     */
    var popupHelper: FileActionPopup? = null
    var isSelectionMode = false

    /**
     * Built on first grid bind because it needs getContext(); the same instance, with 2 dp
     * converted to pixels for both arguments, is added to every nested grid.
     */
    val decorationLazy = lazy {

        AudioSettingViewModel(ViewUtils.dpToPx(getContext(), 2), ViewUtils.dpToPx(getContext(), 2))
    }

    init {
        // DiffCallback decides which rows count as the same item across list updates.
        setDiffCallback(DiffCallback())

        // View types: 0 time header, 1 video, 2 image grid, 3 video grid, 4 tools
        addItemType(0, R.layout.item_home_time)
        addItemType(1, R.layout.item_home_video)
        // Types 3 and 2 share one layout; convert tells them apart only by showTime and the click
        // listener it sets.
        addItemType(3, R.layout.item_home_image)
        addItemType(2, R.layout.item_home_image)
        addItemType(4, R.layout.item_home_tools)
    }

    /**
     * Casts the item by view type, so each item's type must match the class its branch expects or
     * the cast throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.tv_video_time,((item as VideoTimeItem).time))
            }
            1 -> {
                val video = item as VideoContentItem
                val context = getContext()
                Glide.with(context).load(video.videoPath).into(holder.getView<ImageView>(R.id.iv_video_avatar))
                holder.setText(R.id.tv_video_title,(video.videoName))
                holder.setText(R.id.tv_video_time,(video.videoTime))
                // Direction 2 shows portrait; any other value shows landscape.
                holder.setText(R.id.tv_video_orientation,(if (video.videoDirection == 2) getContext().getString(R.string.sr666_sr_video_portrait) else getContext().getString(R.string.sr666_sr_video_landscape)))
                holder.setText(R.id.tv_video_resolution,(video.videoResolution))
                val sizeFormat: Format = DecimalFormat("0.00")
                val size: Long = video.videoSize
                // Picks the largest binary unit holding at least one whole unit, since integer
                // division makes each check a threshold. For example, 1,572,864 bytes gives
                // 1572864/1048576 = 1, so it shows 1.50MB, while 500 bytes falls through to 500B.
                holder.setText(R.id.tv_video_size,(if (size / 1073741824 >= 1) sizeFormat.format(size.toFloat() / 1073741824) + "GB" else if (size / 1048576 >= 1) sizeFormat.format(size.toFloat() / 1048576) + "MB" else if (size / 1024 >= 1) sizeFormat.format(size.toFloat() / 1024) + "KB" else size.toString() + "B"))
                // Listeners are replaced on every bind so they capture the item and holder that
                // are bound now.
                holder.getView<View>(R.id.iv_video_setting).setClickListener(MoreMenuClickListener(this, video, holder))
                holder.getView<View>(R.id.iv_video_share).setClickListener(ShareClickListener(this, video))
                holder.itemView.setClickListener(PlayClickListener(this, video))

            }
            3 -> {
                val videoList = item as VideoListItem
                // A new nested adapter is made per bind, but decorations stay on a recycled
                // RecyclerView, so they are guarded separately below.
                val adapter = ImageListAdapter()
                val rvImg = holder.getView<RecyclerView>(R.id.rv_image)
                rvImg.adapter = adapter
                rvImg.layoutManager = GridLayoutManager(rvImg.context, 3)
                // Without this check, every rebind of a recycled row would add the decoration
                // again and the spacing would grow.
                if (rvImg.itemDecorationCount == 0) {
                    rvImg.addItemDecoration(decorationLazy.value)
                }
                // Turns on the nested adapter's time display; the image branch turns it off.
                adapter.showTime = true
                DataAdapter.setList(adapter, videoList.path)
                adapter.onItemClickListener = TaskDispatcher(18)
            }
            2 -> {
                val imageItem = item as ImageContentItem
                val adapter = ImageListAdapter()
                val rvImg = holder.getView<RecyclerView>(R.id.rv_image)
                rvImg.adapter = adapter
                rvImg.layoutManager = GridLayoutManager(rvImg.context, 3)
                if (rvImg.itemDecorationCount == 0) {
                    rvImg.addItemDecoration(decorationLazy.value)
                }
                adapter.showTime = false
                DataAdapter.setList(adapter, imageItem.path)
                adapter.onItemClickListener = ImageGridClickListener(this)
            }
            4 -> {
                val tools = item as ToolsItem
                holder.setBackgroundResource(
                    R.id.ll_item,
                    if (holder.bindingAdapterPosition == 1) R.drawable.layer_bg_radius12_c7_3 else R.drawable.layer_bg_radius12_c5
                )
                holder.setText(R.id.tv_title,(tools.title))
                holder.setImageResource(
                    R.id.iv_avatar,
                    if (holder.bindingAdapterPosition == 1) R.drawable.ic_image_white else R.drawable.ic_video_play_white
                )

            }
        }
    }

    inner class DiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Time headers and tool tiles match by their text, and video rows match only when
            // time, name and path are all equal.
            return if (oldItem is VideoTimeItem && newItem is VideoTimeItem) {
                oldItem.time == newItem.time
            } else if (oldItem is VideoContentItem && newItem is VideoContentItem) {
                oldItem.videoTime == newItem.videoTime &&
                    oldItem.videoName == newItem.videoName &&
                    oldItem.videoPath == newItem.videoPath
            } else if (oldItem is ImageContentItem && newItem is ImageContentItem) {
                // Grid rows never count as the same item, so DiffUtil treats any update to them as
                // a removal plus an insertion.
                false
            } else if (oldItem is VideoListItem && newItem is VideoListItem) {
                false
            } else if (oldItem is ToolsItem && newItem is ToolsItem) {
                oldItem.title == newItem.title
            } else {
                // Items of different classes never match.
                false
            }
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Compares type and hashCode, so what counts as a content change depends on how each
            // item class defines hashCode.
            return oldItem.itemType == newItem.itemType && oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * VideoMoreActionListener calls this with the video's path on the delete action.
     */
    interface PathListener {
        fun onPathSelected(path: String)

    }

    /**
     * While null, the delete action is only logged.
     */
    var listener: PathListener? = null
}
