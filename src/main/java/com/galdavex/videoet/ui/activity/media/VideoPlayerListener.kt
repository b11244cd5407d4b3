/*
 * Reacts to player events on the video screen. It starts the progress polling loop when the user
 * asks to play, rewinds when playback ends, and reports playback errors.
 */
package com.galdavex.videoet.ui.activity.media

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.free.screenrecorder.videoeditor.R
import app.common2.reportCrashlytics
import analytics.Analytics
import kotlinx.coroutines.launch

class VideoPlayerListener(private val activity: VideoDetailActivity) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        // Only a user request that turns playWhenReady on starts polling. Any other change clears
        // isPaused, which ends a running loop at its next check.
        if (playWhenReady && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST) {
            activity.startTimeView?.text = activity.getString(R.string._00_00)
            activity.isPaused = true
            // Each such request launches a new loop in lifecycleScope, so it is cancelled along
            // with the activity's lifecycle.
            activity.lifecycleScope.launch {
                ProgressUpdateCoroutine(activity).updateProgress()
            }
        } else {
            activity.isPaused = false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // At the end, the player is paused and moved back to 0. The bar stays at 100 and the play
        // icon shows paused.
        if (playbackState == Player.STATE_ENDED) {
            activity.isPaused = false
            activity.player?.pause()
            activity.playButton?.isSelected = true
            activity.player?.seekTo(0L)
            activity.seekBar?.progress = 100
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // The error goes to reportCrashlytics with the fixed arguments shown, and an analytics
        // event is logged.
        reportCrashlytics(error, "4031", "null")
        Analytics.logEvent("record_video_item_click", "type" to "other_error")
    }
}
