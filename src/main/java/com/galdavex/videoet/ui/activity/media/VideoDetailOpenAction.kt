/*
 * Callback that opens the given video via the media helper, passing a callback that refreshes and
 * closes the detail screen.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.MediaFileHelper

class DeleteVideoCallback(private val activity: VideoDetailActivity, private val path: String) : () -> Unit {
    override fun invoke() {
        MediaFileHelper.openVideo(activity, path, activity.requestCode) {
            activity.notifyRefreshAndFinish()
        }
    }
}
