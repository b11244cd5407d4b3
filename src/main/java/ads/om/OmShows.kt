package ads.om

import adcallback.AdLoadListener
import adconfig.AdConfigHolder
import adconfig.AdPriceInfo
import app.adslot.AdSlotConfig
import app.nativead.NativeAdView
import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdDefaultType
import app.ads2.AdFactory
import app.ads2.AdGlobals
import app.ads2.AdSession2
import app.ads2.AdUnitCache
import app.ads2.AdapterFactory
import app.ads2.BannerAdFactory
import app.ads2.BaseAdNetwork
import app.ads2.RewardedAdFactory
import app.ads2.FormatAdLoader
import app.ads2.OtherAdSession
import app.ads2.ShowAdCoroutine
import app.ads2.ShowInterstitialCoroutine
import app.ads2.ShowRewardedCoroutine
import app.ads2.SplashAd

// The show steps OmManager launches on the main thread for a session it took from a pool: the
// project's show coroutines (a false return of the network adapter is the show failure -20012;
// full-screen shows arm the -20013 timeout first).

internal fun BaseAdNetwork.showBanner(activity: Activity, container: ViewGroup, session: AdSession2) {
    if (!showBanner(activity, container)) session.onShowFailed(-20012, "ERROR_AD_SHOW_CALL")
}

internal fun BaseAdNetwork.showNative(activity: Activity, container: ViewGroup, view: NativeAdView, session: SplashAd) {
    ShowAdCoroutine(this, activity, container, view, session, null).invoke(null, null)
}

internal fun BaseAdNetwork.showInterstitial(activity: Activity, session: FormatAdLoader) {
    ShowInterstitialCoroutine(session, this, activity, null).invoke(null, null)
}

internal fun BaseAdNetwork.showRewarded(activity: Activity, session: OtherAdSession) {
    ShowRewardedCoroutine(session, this, activity, null).invoke(null, null)
}

/**
 * No ad was ready for the placement (takeAd has told the listener): the placement is loaded again
 * through the entry cache of its config type, and the listener hears when it fills.
 */
internal fun AdDefaultType<*>.onAdMissing(placementId: String, listener: AdLoadListener) {
    val entry = AdGlobals.adListener?.adsById?.get(placementId) as? AdConfigHolder.AdEntry ?: return
    listOf(RewardedAdFactory.INSTANCE, AdapterFactory.INSTANCE, AdUnitCache.instance, BannerAdFactory.INSTANCE, AdFactory.INSTANCE)
        .firstOrNull { it.typeId == entry.type }?.loadAd(placementId, false, MissingAdSlot(placementId, listener))
}

/** The slot of a load that a show found no ad for: the show's listener hears of the first fill, so it can show it. */
private class MissingAdSlot(private val placementId: String, private val listener: AdLoadListener) : AdSlotConfig {
    private var told = false

    override fun show() {
        if (told) return
        told = true
        listener.onLoad(AdPriceInfo(placementId))
    }
}
