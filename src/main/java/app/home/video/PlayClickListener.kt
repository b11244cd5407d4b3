/*
 * Logs a play-page entry event and opens the detail screen for the row's video, passing the path,
 * direction and time stored on the item.
 */
package app.home.video

import android.view.View
import analytics.Analytics
import com.galdavex.videoet.ui.activity.media.VideoDetailActivity

class PlayClickListener(private val adapter: HomeVideoAdapter, private val videoInfo: VideoContentItem) : (View) -> Unit {
    override fun invoke(v: View) {
        Analytics.logEvent("enter_video_play_page",
            "type" to "video"
        )
        VideoDetailActivity.Launcher.start(
            adapter.getContext(),
            videoInfo.videoPath,
            videoInfo.videoDirection,
            videoInfo.videoTime
        )
    }
}
