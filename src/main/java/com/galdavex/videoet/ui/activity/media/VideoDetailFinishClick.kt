/*
 * Click handler that closes the video detail screen.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View

class VideoDetailFinishClick(private val activity: VideoDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
