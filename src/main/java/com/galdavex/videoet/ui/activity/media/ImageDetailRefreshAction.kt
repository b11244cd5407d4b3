/*
 * When invoked, tells the image detail activity to finishWithRefresh.
 */
package com.galdavex.videoet.ui.activity.media

class ImageDetailRefreshAction(
    private val activity: ImageDetailActivity,
   ) : Function0<Unit> {

    override fun invoke() {
        activity.finishWithRefresh()
    }
}
