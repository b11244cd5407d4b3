/*
 * When invoked, passes the path and the activity's requestCode to MediaFileHelper.processMedia,
 * with a RecordResultAction for the same activity as the last argument.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.MediaFileHelper

internal class RecordResultOpenAction(
    private val activity: RecordResultActivity,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        MediaFileHelper.processMedia(activity, path, activity.requestCode, RecordResultAction(activity))
    }
}
