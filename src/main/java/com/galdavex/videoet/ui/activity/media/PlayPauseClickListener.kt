/*
 * Toggles the player between playing and paused and mirrors the state on the play icon.
 */
package com.galdavex.videoet.ui.activity.media

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import analytics.Analytics

class PlayPauseClickListener(private val activity: VideoDetailActivity, private val playView: AppCompatImageView) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Does nothing while the activity has no player.
        activity.player?.apply {
            if (isPlaying) {
                pause()
                // Selected marks paused, the same state VideoPlayerListener sets when playback
                // ends.
                playView.isSelected = true
            } else {
                // Only play taps are logged.
                Analytics.logEvent("video_play_page_behavior", "type" to "play")
                play()
                playView.isSelected = false
            }
        }
    }
}
