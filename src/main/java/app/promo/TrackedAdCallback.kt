/*
 * Wraps another ad listener, logging show and click events for a position before forwarding each
 * callback; load, close and error pass straight through. Unlike AnalyticsAdCallback it stores no
 * timestamps and never restarts the app.
 */
package app.promo

import app.adcore.AdListener2
import analytics.EventLogger

class TrackedAdCallback(
    private val enabled: Boolean,
    private val positionId: String,
    private val callback: AdListener2,
) :
    AdListener2 {

    override fun onAdLoaded() {
        callback.onAdLoaded()
    }

    override fun onAdClose() {
        callback.onAdClose()
    }

    override fun onAdError(code: Int, message: String) {
        callback.onAdError(code, message)
    }

    override fun onAdShow() {
        // The enabled flag selects slot code 2, otherwise 3.
        if (enabled) {
            EventLogger.sendAdEvent(AdSlots.showEvent(2), positionId)
        } else {
            EventLogger.sendAdEvent(AdSlots.showEvent(3), positionId)
        }
        callback.onAdShow()
    }

    override fun onAdClicked() {
        if (enabled) {
            EventLogger.sendAdEvent(AdSlots.clickEvent(2), positionId)
        } else {
            EventLogger.sendAdEvent(AdSlots.clickEvent(3), positionId)
        }
        callback.onAdClicked()
    }
}
