/*
 * Logs a share tap and, if the activity has a video path, shows a ShareFileRequest for it as a
 * video file.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import app.dialog.ShareFileRequest
import analytics.Analytics

class VideoShareClickListener(private val activity: VideoDetailActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEvent("video_play_page_behavior", "type" to "share")
        val path = activity.videoPath
        // Only null is filtered here, so an empty path still opens the share request.
        if (path != null) {
            ShareFileRequest(path, ShareFileRequest.ShareFileKind.FILE_VIDEO).show(activity.supportFragmentManager)
        }
    }
}
