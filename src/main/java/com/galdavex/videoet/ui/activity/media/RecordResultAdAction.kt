package com.galdavex.videoet.ui.activity.media

import app.common2.deleteMediaFile

class RecordResultAdAction(
    private val activity: RecordResultDialogActivity,
    private val sessionId: String
) : Function0<Unit> {

    /**
     * Runs MediaFileHelper.showAd with the dialog's request code, passing RecordResultDialogAction
     * as its follow-up action.
     */
    override fun invoke() {
        deleteMediaFile(
            activity,
            sessionId,
            activity.requestCode,
            RecordResultDialogAction(activity)
        )


    }
}
