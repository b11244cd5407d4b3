/*
 * Adapter that turns ad-SDK events into AdResultListener calls; with a null listener every event
 * does nothing.
 */
package app.ad.interstitial

import app.callback.AdResultListener
import app.adcore.AdListener2

/**
 * Forwards [AdListener2] events to an [AdResultListener]:
 *   onAdError     → listener.onAdClosed()
 *   onAdShow      → listener.onResult(false)
 *   onAdClose     → listener.onAdClosed()
 */
class ShowAdCallback(
    val listener: AdResultListener?
) : AdListener2 {
    override fun onAdLoaded()                     {}
    override fun onAdClicked()                    {}
    override fun onAdShow()                       { listener?.onResult(false) }
    /**
     * An error ends the flow the same way a close does, so the caller gets no separate failure
     * signal, and the code and message are dropped.
     */
    override fun onAdError(code: Int, message: String) { listener?.onAdClosed() }
    override fun onAdClose()                      { listener?.onAdClosed() }
}
