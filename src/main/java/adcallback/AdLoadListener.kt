package adcallback

import adconfig.AdPriceInfo

/** The listener of one ad session (AdSession2.listener): its load, show, revenue, click and close events. */
interface AdLoadListener {
    fun onStart(info: AdPriceInfo) {}

    fun onLoad(info: AdPriceInfo) {}

    fun onShowResult(info: AdPriceInfo) {}

    fun onError(error: AdError) {}

    fun onAdReward() {}

    fun onRevenue(info: AdPriceInfo) {}

    fun onClick(info: AdPriceInfo) {}

    fun onClose(info: AdPriceInfo) {}
}
