/*
 * Seeks the player when the user drags the seek bar, then refreshes the start time label in mm:ss
 * form.
 */
package com.galdavex.videoet.ui.activity.media

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import java.util.Locale

class VideoSeekBarListener(private val activity: VideoDetailActivity, private val bar: AppCompatSeekBar) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(sb: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set from code, as ProgressUiUpdateCoroutine does, is ignored, so polling
        // updates never trigger seeks.
        if (fromUser) {
            val curPlayer = activity.player
            val duration = curPlayer?.duration ?: 0L
            // Bar progress maps linearly. With max 100, progress 25 on a 120000 ms video seeks to
            // 30000 ms.
            val targetPosition = duration * progress / bar.max
            curPlayer?.seekTo(targetPosition)
            activity.startTimeView?.let {
                // Without a player the label shows 00:00.
                val position = curPlayer?.currentPosition ?: 0L
                val minutes = position / 60000
                val seconds = (position % 60000) / 1000
                it.text = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            }
        }
    }

    override fun onStartTrackingTouch(sb: SeekBar) {}
    override fun onStopTrackingTouch(sb: SeekBar) {}
}
