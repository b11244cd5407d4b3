/*
 * Logs a delete tap and, when the activity's video path is non-empty, opens a FileDeleteDialog
 * that reports to a DeleteVideoCallback for that path.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import app.dialog.FileDeleteDialog
import analytics.Analytics

class VideoDeleteClickListener(private val activity: VideoDetailActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.logEvent("video_play_page_behavior", "type" to "delete")
        val path = activity.videoPath
        if (!path.isNullOrEmpty()) {
            FileDeleteDialog(DeleteVideoCallback(activity, path)).show(activity.supportFragmentManager)
        }
    }
}
