package ads.om

import adcallback.AdLoadListener
import adconfig.AdConfigHolder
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
import app.ads2.ShowTimeoutTask
import java.util.Timer

// The show steps OmManager runs on the main thread for a session it took from a pool. A false
// return of the network adapter is the show failure -20012.

internal fun BaseAdNetwork.showBanner(activity: Activity, container: ViewGroup, session: AdSession2) {
    if (!showBanner(activity, container)) session.onShowFailed(-20012, "ERROR_AD_SHOW_CALL")
}

internal fun BaseAdNetwork.showNative(activity: Activity, container: ViewGroup, view: NativeAdView, session: AdSession2) {
    if (!showNative(container, view)) session.onShowFailed(-20012, "ERROR_AD_SHOW_CALL")
}

internal fun BaseAdNetwork.showInterstitial(activity: Activity, session: AdSession2) = showFullScreen(activity, session)

internal fun BaseAdNetwork.showRewarded(activity: Activity, session: AdSession2) = showFullScreen(activity, session)

/**
 * A full-screen show: the timeout (-20013 after the session's valid time) is armed before show,
 * so a show that never reports back still ends; the session's end of show cancels it.
 */
private fun BaseAdNetwork.showFullScreen(activity: Activity, session: AdSession2) {
    session.cancelExpireTimer()
    session.expireTimer = Timer().apply { schedule(ShowTimeoutTask(session), session.validDurationMs) }
    if (!show(activity)) session.onShowFailed(-20012, "ERROR_AD_SHOW_CALL")
}

/**
 * No ad was ready for the placement (takeAd has told the listener): the placement is loaded again
 * through the entry cache of its config type, so a later show finds one.
 */
internal fun AdDefaultType<*>.onAdMissing(placementId: String, listener: AdLoadListener) {
    val entry = AdGlobals.adListener?.adsById?.get(placementId) as? AdConfigHolder.AdEntry ?: return
    listOf(RewardedAdFactory.INSTANCE, AdapterFactory.INSTANCE, AdUnitCache.instance, BannerAdFactory.INSTANCE, AdFactory.INSTANCE)
        .firstOrNull { it.typeId == entry.type }?.loadAd(placementId, false, null)
}
