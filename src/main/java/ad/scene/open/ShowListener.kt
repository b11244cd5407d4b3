/*
 * Reacts only to the ad being shown: it marks the OpenNativeAd as active and reports
 * onResult(true), and it ignores every other event.
 */
package ad.scene.open

import app.callback.AdResultListener

import app.adcore.AdListener2

class ShowListener(
    private val closedFlag: OpenNativeAd,
    private val callback: AdResultListener
) : AdListener2 {
    override fun onAdLoaded() {}
    override fun onAdShow() {
        closedFlag.isActive = true
        callback.onResult(true)
    }
    override fun onAdClicked() {}
    override fun onAdClose() {}
    override fun onAdError(code: Int, message: String) {}
}
