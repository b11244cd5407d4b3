/*
 * Flips the video screen between portrait and landscape on each click.
 */
package com.galdavex.videoet.ui.activity.media

import android.content.pm.ActivityInfo
import android.view.View

class OrientationToggleClickListener(private val activity: VideoDetailActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Any requested orientation other than portrait, such as unspecified or reverse landscape,
        // goes to portrait.
        activity.requestedOrientation = if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
