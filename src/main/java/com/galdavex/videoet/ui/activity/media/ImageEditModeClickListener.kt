/*
 * Logs the first editor use once while isReady is set, then shows panel 0.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import analytics.Analytics

class ImageEditModeClickListener(private val activity: ImageEditActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        if (activity.isReady) {
            activity.isReady = false
            Analytics.logEvent("edit_image_use_item")
        }
        activity.showPanel(0)
    }
}
