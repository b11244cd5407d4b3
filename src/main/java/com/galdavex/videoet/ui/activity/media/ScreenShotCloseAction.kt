/*
 * When invoked, clears the screenshot result screen's shared flag, then finishes that activity.
 */
package com.galdavex.videoet.ui.activity.media

class ScreenShotCloseAction(
    private val activity: ScreenShotResultActivity,
   ) : Function0<Unit> {
    override fun invoke() {
        activity.shared = false
        activity.finish()
    }
}
