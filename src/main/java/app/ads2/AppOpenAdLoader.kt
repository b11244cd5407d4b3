package app.ads2

import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * The app-open ad and the revenue state its paid-event listener (ListenerAdapter) reads: the source
 * id of the loaded ad, the bucketing threshold and the stats key the revenue is added under.
 */
class AppOpenAdLoader(val statsKey: String, val minRevenue: Double) {
    var appOpenAd: AppOpenAd? = null
    var adSourceId = ""
    var lastRevenueBucket = 0.0
    var lastImpression: BidPrice? = null

    fun onImpression(data: BidPrice) {
        lastImpression = data
    }
}
