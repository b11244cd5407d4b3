package mediation

import adcallback.AdError
import adcallback.AdLoadListener
import adconfig.AdPriceInfo
import app.adcore.AdListener2

/**
 * The session listener of one show, as OmManager hands it to the pool and to the taken session:
 * the session's show, click, close and error events go on to the scene's callback. The load-side
 * events (start, bid revenue, reward) stay with the session's reports. tag names the show.
 */
class ShowCallback(val tag: String, private val callback: AdListener2) : AdLoadListener {
    override fun onStart(info: AdPriceInfo) {}

    override fun onLoad(info: AdPriceInfo) = callback.onAdLoaded()

    override fun onShowResult(info: AdPriceInfo) = callback.onAdShow()

    override fun onClick(info: AdPriceInfo) = callback.onAdClicked()

    override fun onClose(info: AdPriceInfo) = callback.onAdClose()

    override fun onError(error: AdError) = callback.onAdError(error.code, error.message)

    override fun onAdReward() {}

    override fun onRevenue(info: AdPriceInfo) {}
}
