package app.ads2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callbacks.DispatchCallback
import app.nativead.NativeAdView
import app.startup.AppContextHolder
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AdMob native ad (network 4). load starts AdmobNativeLoader with the bid price in cents as the
 * request's rusd extra; the loaded ad reports its paid events through DispatchCallback, which
 * buckets the revenue against the floor and hands it on with reportRevenue.
 */
class AdmobNativeAd(listener: AdEventListener) : BaseAdNetwork(listener) {
    /** The rusd extra of the request: the bid price in cents as the session sent it. */
    @JvmField var extra = ""
    /** The floor price in dollars; 0 when the session sent none. */
    @JvmField var price = 0.0
    var placementId = ""
    var adSourceId = ""
    var nativeAd: NativeAd? = null
    /** The price bucket last recorded for this ad; none yet. */
    var lastPriceBucket = -1.0

    val floorPrice: Double get() = price

    override fun load(placementId: String, params: HashMap<String, Any>) {
        this.placementId = placementId
        extra = params["yuPDOKac"]?.toString() ?: ""
        // "250" means 2.5; an empty or bad value leaves the price as it was.
        extra.toDoubleOrNull()?.let { price = it / 100 }
        val context = AppContextHolder.appContext ?: return onLoadFailed(-10008, "ERROR_LOAD_NULL")
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.Main, block = AdmobNativeLoader(placementId, context, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The SDK's native ad arrived: it is kept, its paid events are watched, and the load is done. */
    fun onNativeAdLoaded(ad: NativeAd) {
        nativeAd = ad
        ad.setOnPaidEventListener(DispatchCallback(10, this, placementId))
        onReady()
    }

    /** Hands one paid event's revenue to the session. */
    fun reportRevenue(revenue: BidPrice) = onRevenue(revenue)

    override fun showNative(container: ViewGroup, config: NativeAdView): Boolean {
        val ad = nativeAd ?: return false
        (config.parent as? ViewGroup)?.removeView(config)
        (config.titleView as? TextView)?.text = ad.headline
        (config.descView as? TextView)?.text = ad.body
        (config.callToActionView as? TextView)?.text = ad.callToAction
        // The SDK's frame around the scene's view: its asset views take the clicks, and binding
        // the ad logs the impression once it is on screen.
        val adView = com.google.android.gms.ads.nativead.NativeAdView(container.context)
        adView.headlineView = config.titleView
        adView.bodyView = config.descView
        adView.callToActionView = config.callToActionView
        adView.addView(config)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        config.visibility = View.VISIBLE
        adView.setNativeAd(ad)
        return true
    }

    override fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun clearAd() {}

    /** True while no ad is held, as for the other adapters. */
    override fun isNotReady(): Boolean = nativeAd == null
}
