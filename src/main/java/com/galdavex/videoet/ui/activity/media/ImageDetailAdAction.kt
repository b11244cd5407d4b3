/*
 * When invoked, passes the image detail activity, session id, its IMAGE_REQUEST_CODE and an
 * ImageDetailRefreshAction to MediaFileHelper.showAd.
 */
package com.galdavex.videoet.ui.activity.media

import app.common2.MediaFileHelper

class ImageDetailAdAction(
    private val activity: ImageDetailActivity,
    private val sessionId: String
) : Function0<Unit> {

    override fun invoke() {
        MediaFileHelper.showAd(
            activity,
            sessionId,
            activity.IMAGE_REQUEST_CODE,
            ImageDetailRefreshAction(activity)
        )
    }
}
