/*
 * Adapts ad events to an AdResultListener: a shown ad reports onResult(false), a close or any
 * error reports onDismissed, and clicks and loads are ignored.
 */
package ad.scene.open

import app.callback.AdResultListener

import app.adcore.AdListener2

class OpenAdFallbackListener(private val callback: AdResultListener) : AdListener2 {
    override fun onAdShow() = callback.onResult(false)
    override fun onAdClicked() {}
    override fun onAdClose() = callback.onDismissed()
    override fun onAdLoaded() {}
    override fun onAdError(code: Int, message: String) = callback.onDismissed()
}
