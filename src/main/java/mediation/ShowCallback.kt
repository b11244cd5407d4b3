package mediation

import adcallback.AdError
import adcallback.AdLoadListener
import adconfig.AdPriceInfo
import app.adcore.AdListener2

/**
 * The session listener of one show, as OmManager hands it to the pool and to the taken session:
 * the session's load, show, click, close and error events go on to the scene's callback. tag names the
 * show.
 */
class ShowCallback(val tag: String, private val callback: AdListener2) : AdLoadListener {
    override fun onLoad(info: AdPriceInfo) = callback.onAdLoaded()

    override fun onShowResult(info: AdPriceInfo) = callback.onAdShow()

    override fun onClick(info: AdPriceInfo) = callback.onAdClicked()

    override fun onClose(info: AdPriceInfo) = callback.onAdClose()

    override fun onError(error: AdError) = callback.onAdError(error.code, error.message ?: "")
}
