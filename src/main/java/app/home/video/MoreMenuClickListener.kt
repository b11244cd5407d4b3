/*
 * Opens the shared file-action popup for one video row, anchored to the tapped more button. It
 * logs the click, then stores the video and its current adapter position on popupHelper so the
 * popup's actions know their target. It then shows the popup below or above the button, depending
 * on the space left on screen.
 */
package app.home.video

import android.app.Activity
import android.view.View
import analytics.Analytics
import screen.ScreenMetrics
import app.home.video.toPx
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MoreMenuClickListener(private val adapter: HomeVideoAdapter, private val videoInfo: VideoContentItem, private val holder: BaseViewHolder) : (View) -> Unit {
    override fun invoke(v: View) {
        Analytics.logEvent("home_video_more_click")
        adapter.popupHelper?.let { helper ->
            val position = holder.bindingAdapterPosition
           helper.selectedFile = videoInfo
            helper.position = position

            val popupWindow = helper.popupWindow
            var location: IntArray
            if (popupWindow != null) {
                if (v.context is Activity) {
                    if ((v.context as Activity).isFinishing) {
                        return
                    }
                }

                val pp = popupWindow.contentView
                location = IntArray(2)
                v.getLocationOnScreen(location)
                val popupHeight = pp?.measuredHeight ?: 0

                // Show below the anchor when it fits on screen, otherwise above it
                if (location[1] + popupHeight < ScreenMetrics.getScreenHeight() - 100) {
                    popupWindow.showAsDropDown(v, (-pp!!.measuredWidth + v.measuredWidth) + toPx(8, v), 0, 8388611)
                } else {
                    popupWindow.showAsDropDown(
                        v, (-pp!!.measuredWidth + v.measuredWidth) + toPx(8, v),
                        -(popupHeight + v.measuredHeight), 8388611
                    )
                }
            }
        }
    }
}
