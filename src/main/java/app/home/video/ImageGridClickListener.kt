package app.home.video

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galdavex.videoet.ui.activity.media.ImageDetailActivity
import com.galdavex.videoet.ui.activity.media.ImageEditActivity
import listener.ItemClickListener

/**
 * A tap on a screenshot of the image grid opens it in ImageDetailActivity; in the picker (the list
 * in selection mode) it opens the picked one in the editor.
 */
class ImageGridClickListener(private val parent: HomeVideoAdapter) : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as Pair<*, *>
        if (parent.isSelectionMode) {
            ImageEditActivity.ImageEditLauncher.start(view.context, item.second as String)
            return
        }
        view.context.startActivity(
            Intent(view.context, ImageDetailActivity::class.java).putExtra("imagePath", item.second as String)
        )
    }
}
