package app.home.video

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galdavex.videoet.ui.activity.media.ImageDetailActivity
import listener.ItemClickListener

/** A tap on a screenshot of the image grid opens it in ImageDetailActivity. */
class ImageGridClickListener : ItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as Pair<*, *>
        view.context.startActivity(
            Intent(view.context, ImageDetailActivity::class.java).putExtra("imagePath", item.second as String)
        )
    }
}
