/*
 * Polls the player every 200 ms while the activity's isPaused is true, and passes the percent
 * played and position to ProgressUiUpdateCoroutine on the main dispatcher.
 */
package com.galdavex.videoet.ui.activity.media

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ProgressUpdateCoroutine(private val activity: VideoDetailActivity) {
    suspend fun updateProgress() {
        while (activity.isPaused) {
            val curPlayer = activity.player
            curPlayer?.let { player ->
                val currentPos = player.currentPosition
                val total = player.duration
                // For example, 30000 of 120000 ms gives 25. A zero or negative duration gives 0.
                val progressPercent = if (total > 0) {
                    ((currentPos * 100) / total).toInt()
                } else {
                    0
                }
                withContext(Dispatchers.Main) {
                    ProgressUiUpdateCoroutine(progressPercent, activity, currentPos).updateUi()
                }
            }
            // The delay also runs when the player is null, so the loop keeps waiting until
            // isPaused is cleared.
            delay(200)
        }
    }
}
