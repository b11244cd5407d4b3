package app.ads2

import android.app.Activity
import app.dispatch.ListenerAdapter
import app.startup.AppContextHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * AdMob app-open ad (network 4 of the open-ad sessions). load asks for the ad with the bid price in
 * cents as rusd. Its paid events are bucketed by app.dispatch.ListenerAdapter (against minRevenue,
 * under statsKey) and handed on with onImpression; show attaches it before the ad shows.
 */
class AppOpenAdLoader(listener: AdEventListener) : BaseAdNetwork(listener) {
    var appOpenAd: AppOpenAd? = null
    var adSourceId = ""
    /** The unit the fill stats are kept under. */
    var statsKey = ""
    /** The floor price in dollars; 0 when the session sent none, which turns bucketing off. */
    var minRevenue = 0.0
    /** The revenue bucket last recorded for this ad; none yet. */
    var lastRevenueBucket = -1.0

    override fun load(placementId: String, params: HashMap<String, Any>) {
        statsKey = placementId
        val cents = params["yuPDOKac"]?.toString() ?: ""
        cents.toDoubleOrNull()?.let { minRevenue = it / 100 }
        val context = AppContextHolder.appContext ?: return onLoadFailed(-10008, "ERROR_LOAD_NULL")
        try {
            AppOpenAd.load(context, placementId, AdUtils.buildAdRequest(0, cents), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    onReady()
                }

                override fun onAdFailedToLoad(error: LoadAdError) = onLoadFailed(error.code, error.message)
            })
        } catch (e: Throwable) {
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }

    override fun show(activity: Activity): Boolean {
        val ad = appOpenAd ?: return false
        ad.setOnPaidEventListener(ListenerAdapter(this, 0))
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdClicked() = onClick()
            override fun onAdDismissedFullScreenContent() = onDismiss()
            override fun onAdFailedToShowFullScreenContent(error: AdError) = onShowFailed(error.code, error.message)
            override fun onAdImpression() = onImpression()
        })
        ad.show(activity)
        return true
    }

    /** One paid event's revenue, handed to the session. */
    fun onImpression(data: BidPrice) = onRevenue(data)

    override fun destroyAd() {
        appOpenAd = null
    }

    override fun clearAd() {}

    /** True while no ad is held, as for the other adapters. */
    override fun isNotReady(): Boolean = appOpenAd == null
}
