/*
 * Shows the AdScene.NO_SAVE_IMAGE_INT ad over an ImageEditActivity through AdCenter, and finishes
 * that activity when the ad listener reports it closed.
 */
package com.galdavex.videoet.ui.activity.media

import app.callback.AdResultListener
import ad.center.AdCenter
import adscene.AdScene

internal class LoadBackAdJob(private val activity: ImageEditActivity) {

    suspend fun loadAd() {
        AdCenter.showAd(
            activity,
            AdScene.NO_SAVE_IMAGE_INT,
            BackAdCallback(activity)
        )
    }

    private class BackAdCallback(private val activity: ImageEditActivity) : AdResultListener {
        override fun onProgress(progress: Float) {
        }

        override fun onResult(ready: Boolean) {
        }

        /**
         * Only onClosed acts, so the activity stays open until the ad is closed.
         */
        override fun onClosed() {
            // Ad finished callback
            activity.finish()
        }
    }
}
