/*
 * Click handler that only records an edit event in analytics.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import analytics.Analytics

object VideoPlayEditClick : (View) -> Unit {
    override fun invoke(view: View) {
        Analytics.track("video_play_page_behavior", "type" to "edit")
    }
}
