/*
 * Wraps another ad listener and forwards every callback to it, adding analytics and bookkeeping. A
 * show stores timestamps and logs a show event. A click logs a click event and may restart the
 * app. The enabled flag chooses slot code 1 or 6 for each event.
 */
package app.promo

import adconfig.PromoHelper
import app.adcore.AdListener2
import analytics.EventLogger
import app.common.restartApp
import app.settings.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ib.Clock

class AnalyticsAdCallback(
    private val enabled: Boolean,
    private val positionId: String,
    private val callback: AdListener2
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
        // remember when an ad was last shown, per position and overall
        SettingsStore.getInstance().putValue(Clock.currentTime(), "lkq55Tjr_$positionId")

        SettingsStore.getInstance().putValue(Clock.currentTime(), "fohwFaKJ")

        if (enabled) {
            EventLogger.sendAdEvent(AdSlots.showEvent(1), positionId)
        } else {
            EventLogger.sendAdEvent(AdSlots.showEvent(6), positionId)
        }
        // Forwarded last, so the wrapped listener already sees the updated timestamps.
        callback.onAdShow()
    }

    override fun onAdClicked() {
        if (enabled) {
            EventLogger.sendAdEvent(AdSlots.clickEvent(1), positionId)
        } else {
            EventLogger.sendAdEvent(AdSlots.clickEvent(6), positionId)
        }
        callback.onAdClicked()
        // Unless the open_interstitial flag is set, a click schedules restartApp on the main
        // thread, and it runs only if AppModel.isAppOpen is true when the coroutine starts.
        if (!PromoHelper.get("open_interstitial")) {
            CoroutineScope(Dispatchers.Main).launch { if (AppModel.isAppOpen) restartApp() }
        }
    }
}
