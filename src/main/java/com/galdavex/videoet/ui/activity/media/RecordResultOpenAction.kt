package com.galdavex.videoet.ui.activity.media

import app.common2.deleteMediaFile

internal class RecordResultOpenAction(
    private val activity: RecordResultActivity,
    private val path: String
) : () -> Unit {
    override fun invoke() {
        // Passes the path and the activity's requestCode on to processMedia.
        deleteMediaFile(activity, path, activity.requestCode, RecordResultAction(activity))
    }
}
