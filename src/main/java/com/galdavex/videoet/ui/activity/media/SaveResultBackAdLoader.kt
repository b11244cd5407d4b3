/*
 * Shows the SAVE_IMAGE_END_INT placement through AdCenter and finishes the save result screen once
 * the listener reports onClosed. Progress and result events are ignored, so only closing decides
 * navigation.
 */
package com.galdavex.videoet.ui.activity.media

import ad.center.AdCenter
import com.galdavex.videoet.ui.activity.MainActivity
import app.callback.AdResultListener
import adscene.AdScene as AdPlacement

class SaveResultBackAdLoader(
    private val activity: SaveResultActivity,
    private val type: String
) {

    suspend fun load() {
        AdCenter.showAd(
            activity,
            AdPlacement.SAVE_IMAGE_END_INT,
            SaveAdCallback(activity, type),
        )
    }

    class SaveAdCallback(
        private val activity: SaveResultActivity,
        private val type: String,
    ) : AdResultListener {

        override fun onClosed() {
            // Type "home" opens the main screen before finishing; any other value only finishes.
            if (type == "home") {
                MainActivity.MainLauncher.launch()
            }
            activity.finish()
        }

        override fun onProgress(error: Float) = Unit
        override fun onResult(isSuccess: Boolean)= Unit
    }
}
