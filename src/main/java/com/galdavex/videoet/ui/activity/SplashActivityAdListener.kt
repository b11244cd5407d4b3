/*
 * Relays splash ad events to SplashActivity: a close marks the ad loaded and retries navigation, a
 * denied result marks loading failed, and progress goes to its handler.
 */
package com.galdavex.videoet.ui.activity

import app.callback.AdResultListener

class SplashActivityAdListener(private val activity: SplashActivity) : AdResultListener {

    override fun onClosed() {
        activity.adLoaded = true
        activity.tryNavigate()
    }

    override fun onProgress(progress: Float) {
        val message = activity.handler.obtainMessage(1)
        // Scales progress to an integer, so 0.25 becomes 2500.
        message.arg1 = (progress * 10000).toInt()
        activity.handler.sendMessage(message)
    }

    override fun onResult(granted: Boolean) {
        if (!granted) {
            activity.adLoadFailed = true
        }
    }
}
