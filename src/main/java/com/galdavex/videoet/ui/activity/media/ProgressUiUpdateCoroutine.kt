/*
 * Writes one progress value and a position label into the video screen's seek bar and start time
 * view.
 */
package com.galdavex.videoet.ui.activity.media

import java.util.Locale

internal class ProgressUiUpdateCoroutine(private val progress: Int, private val activity: VideoDetailActivity, private val position: Long) {
    fun updateUi() {
        activity.seekBar?.progress = progress
        activity.startTimeView?.let { timeView ->
            val minutes = position / 60000
            val seconds = (position % 60000) / 1000
            val timeText = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            timeView.text = timeText
        }
    }
}
