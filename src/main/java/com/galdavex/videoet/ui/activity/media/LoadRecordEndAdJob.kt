/*
 * Runs the AdScene.RECORD_END_INT scene for a RecordEndLoadingActivity through AdCenter.showScene,
 * and when the ad closes, replaces that activity with RecordResultActivity for the recorded file.
 */
package com.galdavex.videoet.ui.activity.media

import app.callback.AdResultListener
import ad.center.AdCenter
import adscene.AdScene
import android.content.Intent

internal class LoadRecordEndAdJob(private val activity: RecordEndLoadingActivity) {

    suspend fun loadAd() {
        AdCenter.showScene(
            activity,
            AdScene.RECORD_END_INT,
            RecordEndAdCallback(activity),
            false
        )
    }

    private class RecordEndAdCallback(private val activity: RecordEndLoadingActivity) : AdResultListener {
        override fun onProgress(progress: Float) {
        }

        override fun onResult(ready: Boolean) {
        }

        override fun onClosed() {
            // If recordPath is null, nothing happens here: the loading activity stays open and no
            // result page is started.
            activity.recordPath?.let {
                activity.finish()
                val intent = Intent(activity, RecordResultActivity::class.java)
                intent.putExtra("key_path", it)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        }
    }
}
