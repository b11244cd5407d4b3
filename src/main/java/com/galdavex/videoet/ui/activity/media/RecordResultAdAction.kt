/*
 * When invoked, passes the record result activity, session id, its requestCode and a
 * RecordResultDialogAction to MediaFileHelper.showAd.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.MediaFileHelper

class RecordResultAdAction(
    private val activity: RecordResultDialogActivity,
    private val sessionId: String
) : Function0<Unit> {

    override fun invoke() {
        MediaFileHelper.showAd(
            activity,
            sessionId,
            activity.requestCode,
            RecordResultDialogAction(activity)
        )


    }
}
