/*
 * Coordinates loading and showing of banner, interstitial, native and rewarded ads, with every
 * public method first waiting on the init gate in checkInit. The background and foreground
 * handlers walk five adapter registries, loading or muting the entries whose needsLoad() is true.
 * The foreground handler also starts new preloads. Each show method follows one path: take an ad
 * from its preloader's pool with a wrapping callback, stamp the scene id, report the show request,
 * resolve the SDK object for the ad's format, run ordered checks, and either launch the show on
 * the main thread or fail it with a numbered code. The taken ad is then removed from the cache, or
 * the cache is told that no ad was available.
 */
package ads.om

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.free.screenrecorder.videoeditor.R
import com.google.gson.JsonObject
import com.openmediation.sdk.api.nativead.AdIconView
import com.openmediation.sdk.api.nativead.MediaView
import app.adcore.AdListener2
import adview.NativeAdHolder
import app.promo.AnalyticsAdCallback
import app.promo.TrackedAdCallback
import banner.BannerManager
import banner.BannerShowCallback
import banner.BannerShowResult
import interstitial.InterstitialPreloader
import interstitial.InterstitialShowCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ads2.AdEventReporter
import app.ads2.AdAdapter
import app.ads2.AdGlobals as AdStaticConfig
import app.ads2.AdapterFactory
import app.ads2.BannerAd2
import app.ads2.BannerAdFactory
import app.ads2.FacebookBidderAdapter
import app.ads2.LoadStatus
import app.ads2.FormatAdLoader
import app.ads2.AdUnitCache
import app.ads2.OtherAdSession
import app.ads2.RewardedAdFactory
import app.ads2.AsyncSdkInitializer
import app.ads2.SplashAd
import app.ads2.AdFactory
import app.ads2.AdSdkInitializer
import nativead.NativePreloader
import nativead.NativeShowCallback
import nativead.NativeShowResult
import rewarded.RewardedPreloader
import rewarded.RewardedShowCallback

/**
 * Central ad coordinator.
 * Manages banner, native, interstitial, and rewarded ad lifecycle.
 */
object OmManager {
    /**
     * Only the coroutine holding this lock runs the polling loop in checkInit; the others queue on
     * it and re-check the flag once they get it.
     */
    val mutex = Mutex()
    /**
     * Only true opens the gate. Both null and false fail the `== true` tests in checkInit and
     * behave the same.
     */
    var initialized: Boolean? = null

    // ── Initialization gate ──

    /** Waits up to 15 s for [initialized] to be set, then marks it set */
    suspend fun checkInit(logTag: String) {
        // Fast path without locking once the gate is open.
        if (initialized == true) return
        mutex.withLock {
            // Re-checked under the lock, so a coroutine that queued behind the one that polled
            // returns at once.
            if (initialized == true) return
            var elapsed = 0
            // Polls every 100 ms. The loop stops after at most 150 rounds (15000 ms), or sooner
            // once another writer sets the flag to true.
            while (elapsed < 15000 && initialized != true) {
                delay(100); elapsed += 100
            }
            initialized = true
        }
    }

    // ── Preloading ──

    /** Trigger interstitial preload */
    suspend fun loadInt(logTag: String) { checkInit(logTag); InterstitialPreloader.loadAd(logTag, true) }

    /** Trigger native ad preload */
    suspend fun loadNative(logTag: String) { checkInit(logTag); NativePreloader.loadAd(logTag) }

    /** Handle app going to background */
    suspend fun onBackground() {
        checkInit("")
        AdStaticConfig.isInBackground = true
        // The same step runs over five registries. Only entries that are AdAdapter instances and
        // whose needsLoad() is true get loadAd(); all other entries are skipped.
        RewardedAdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.loadAd() }
        AdapterFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.loadAd() }
        BannerAdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.loadAd() }
        AdUnitCache.instance.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.loadAd() }
        AdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.loadAd() }
    }

    /** Loads interstitial and rewarded ads that aren't ready; returns how many are ready */
    suspend fun onBackgroundLoop(logTag: String): Int {
        checkInit(logTag)
        // Counts the formats whose loader currently holds an ad, so the result is 0, 1 or 2.
        var loaded = 0
        // A format that already holds an ad only adds to the count. Otherwise a load starts with
        // false as the second argument, unlike the true passed by loadInt and onForeground.
        if (InterstitialPreloader.loader.current() != null) loaded++ else InterstitialPreloader.loadAd(logTag, false)
        if (RewardedPreloader.loader.current() != null) loaded++ else RewardedPreloader.loadAd(logTag, false)
        return loaded
    }

    /** Handle app returning to foreground */
    suspend fun onForeground() {
        checkInit("")
        AdStaticConfig.isInBackground = false
        // Report an error click when returning within 5 s of lastLoadTime
        val latency = System.currentTimeMillis() - AdStaticConfig.lastLoadTime
        if (latency < 5000) {
            // Nothing is sent when there is no active config. When activeLoader is null, the safe
            // call skips the event silently.
            AdStaticConfig.activeConfig?.let { info ->
                AdStaticConfig.activeLoader?.onEvent(JsonObject().apply {
                    addProperty("y9uj", "ad_error_click")
                    addProperty("timestamp", System.currentTimeMillis())
                    addProperty("xaww", AdStaticConfig.placement)
                    addProperty("akug", info.timeoutMillis); addProperty("qd8b", info.adType)
                    addProperty("fpgc", info.adNetworkId); addProperty("xzdp", info.adNetworkId)
                    addProperty("mlw5", info.sceneId); addProperty("zknd", info.networkId)
                    // The last property carries the measured gap in ms.
                    addProperty("wv0m", info.placementId); addProperty("zcx4", latency)
                })
            }
        }
        // Cleared so that a second return to the foreground, with no new load in between, does not
        // report again.
        AdStaticConfig.lastLoadTime = 0L
        // Uses the same needsLoad() filter as onBackground, so only entries whose needsLoad() is
        // true are muted.
        RewardedAdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.setMuted(true) }
        AdapterFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.setMuted(true) }
        BannerAdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.setMuted(true) }
        AdUnitCache.instance.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.setMuted(true) }
        AdFactory.INSTANCE.entries.forEach { (_, a) -> if (a is AdAdapter && a.needsLoad()) a.setMuted(true) }
        // Preload every ad type again
        InterstitialPreloader.loadAd("", true)
        RewardedPreloader.loadAd("", true)
        NativePreloader.loadAd("")
        // Logs a ping on the banner cache, tagged with the banner suffix.
        BannerManager.cachedBanners.logPing(true, " ${BannerManager.tagSuffix}")
    }

    // ── Show banner ──

    /** Show a cached banner ad into the provided container */
    suspend fun showBanner(
        logTag: String, activity: AppCompatActivity, container: FrameLayout,
        sceneId: String, showCb: TrackedAdCallback
    ): BannerShowResult {
        checkInit(logTag)
        val pool = BannerManager.cachedBanners.pool
        // Wraps the caller's callback. Its tag joins the log tag and BannerManager's suffix.
        val cb = BannerShowCallback("$logTag ${BannerManager.tagSuffix}", showCb)
        val adapter = pool.takeAd(cb) as BannerAd2?
        adapter?.let { a ->
            a.listener = cb
            val evt = a.adEvent
            // The scene id is stamped on the event before the show request is reported.
            evt.sceneId = sceneId
            AdEventReporter.reportShowRequest(evt)
            // Maps the format to an SDK object that AdEventReporter keeps and creates lazily: 4,
            // 11 or 26. Any other format yields null, which fails the first check with -20008.
            val sdk = when (a.config.format) {
                4 -> { if (AdEventReporter.primarySink == null) AdEventReporter.primarySink = AsyncSdkInitializer(); AdEventReporter.primarySink }
                11 -> { if (AdEventReporter.secondarySink == null) AdEventReporter.secondarySink = FacebookBidderAdapter(); AdEventReporter.secondarySink }
                26 -> { if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = AdSdkInitializer(); AdEventReporter.fallbackSink }
                else -> null
            }
            when {
                sdk?.isInitialized() != true -> a.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                a.state != LoadStatus.OM_SUCCESS -> a.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                a.isExpired() -> a.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                else -> {
                    val om = a.adapter
                    // The show runs on the main dispatcher because it works with views. This
                    // function returns before the show runs.
                    if (om != null) GlobalScope.launch(Dispatchers.Main) {
                        om.showBanner(activity, container, a)
                    }
                    else a.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                }
            }
        }
        // The taken ad leaves the cache whatever the checks decided, so a failed ad is not handed
        // out again. With no ad, onAdMissing receives the placement id and the callback.
        if (adapter != null) pool.cache.remove(adapter) else pool.cache.onAdMissing(pool.placementId, cb)
        // Wraps the taken ad, or null when the pool was empty.
        return BannerShowResult(adapter)
    }

    // ── Show interstitial ──

    /** Show a cached interstitial ad */
    suspend fun showInterstitial(
        logTag: String, activity: AppCompatActivity, sceneId: String,
        onShown: AnalyticsAdCallback
    ) {
        checkInit(logTag)
        val pool = InterstitialPreloader.loader.pool
        val cb = InterstitialShowCallback("$logTag[$sceneId] ${InterstitialPreloader.tagSuffix}", onShown)
        val adapter = pool.takeAd(cb) as FormatAdLoader?
        adapter?.let { a ->
            a.listener = cb
            val evt = a.adEvent
            evt.sceneId = sceneId
            AdEventReporter.reportShowRequest(evt)
            val sdk = when (a.config.format) {
                4 -> { if (AdEventReporter.primarySink == null) AdEventReporter.primarySink = AsyncSdkInitializer(); AdEventReporter.primarySink }
                11 -> { if (AdEventReporter.secondarySink == null) AdEventReporter.secondarySink = FacebookBidderAdapter(); AdEventReporter.secondarySink }
                26 -> { if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = AdSdkInitializer(); AdEventReporter.fallbackSink }
                else -> null
            }
            when {
                sdk?.isInitialized() != true -> a.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                a.state != LoadStatus.OM_SUCCESS -> a.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                a.isExpired() -> a.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                else -> {
                    // Interstitials are shown through the loader property rather than adapter.
                    val om = a.loader
                    if (om != null) GlobalScope.launch(Dispatchers.Main) {
                        om.showInterstitial(activity, a)
                    }
                    else a.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                }
            }
            pool.cache.remove(a)
        }
        if (adapter == null) pool.cache.onAdMissing(pool.placementId, cb)
    }

    // ── Show native ──

    /** Show a cached native ad in the given container */
    suspend fun showNative(
        logTag: String, activity: AppCompatActivity, container: ViewGroup,
        layoutStyle: Int, sceneId: String, showCb: AdListener2
    ): NativeShowResult {
        checkInit(logTag)
        // Maps the layout style to a layout. Any unlisted style falls back to layout_streamer, as
        // style 1 does; for example, style 5 gets layout_streamer.
        val layoutRes = when (layoutStyle) {
            10 -> R.layout.layout_sound; 11 -> R.layout.layout_inset
            1 -> R.layout.layout_streamer; 2 -> R.layout.layout_native_streamer
            12 -> R.layout.layout_native; else -> R.layout.layout_streamer
        }
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent, so the root view's XML layout params are not applied until it
        // is attached to the holder.
        val adView = inflater.inflate(layoutRes, null) as ViewGroup
        // These lookups return null when the chosen layout lacks an id. The nulls are passed to
        // the holder as they are.
        val titleView = adView.findViewById<View>(R.id.ad_title)
        val descView = adView.findViewById<View>(R.id.ad_desc)
        val ctaView = adView.findViewById<View>(R.id.ad_btn)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val iconView = adView.findViewById<AdIconView>(R.id.ad_icon_media)
        val flagView = adView.findViewById<TextView>(R.id.ad_badge)

        // The holder is built before an ad is taken, so the inflation happens even when the pool
        // turns out to be empty.
        val holder = NativeAdHolder(activity).apply {
            addView(adView); this.titleView = titleView; this.descView = descView
            adIconView = iconView; callToActionView = ctaView
            this.mediaView = mediaView; adFlagView = flagView
        }

        val pool = NativePreloader.loader.pool
        val cb = NativeShowCallback("$logTag ${NativePreloader.tagSuffix}", showCb)
        val adapter = pool.takeAd(cb) as SplashAd?
        adapter?.let { a ->
            a.listener = cb
            val evt = a.adEvent
            evt.sceneId = sceneId
            AdEventReporter.reportShowRequest(evt)
            val sdk = when (a.config.format) {
                4 -> { if (AdEventReporter.primarySink == null) AdEventReporter.primarySink = AsyncSdkInitializer(); AdEventReporter.primarySink }
                11 -> { if (AdEventReporter.secondarySink == null) AdEventReporter.secondarySink = FacebookBidderAdapter(); AdEventReporter.secondarySink }
                26 -> { if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = AdSdkInitializer(); AdEventReporter.fallbackSink }
                else -> null
            }
            when {
                sdk?.isInitialized() != true -> a.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                a.state != LoadStatus.OM_SUCCESS -> a.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                a.isExpired() -> a.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                else -> {
                    val om = a.adapter
                    if (om != null) GlobalScope.launch(Dispatchers.Main) {
                        // Receives both the target container and the holder, which carries the
                        // inflated views.
                        om.showNative(activity, container, holder, a)
                    }
                    else a.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                }
            }
        }
        // As in showBanner, a taken ad is removed whatever the outcome of the checks.
        if (adapter != null) pool.cache.remove(adapter) else pool.cache.onAdMissing(pool.placementId, cb)
        return NativeShowResult(adapter)
    }

    // ── Show rewarded ──

    /** Show a cached rewarded ad */
    suspend fun showRewarded(
        logTag: String, activity: AppCompatActivity, sceneId: String,
        userRewarded: AnalyticsAdCallback
    ) {
        checkInit(logTag)
        val pool = RewardedPreloader.loader.pool
        // The tag includes the scene id in brackets, like the interstitial callback's tag.
        val cb = RewardedShowCallback("$logTag[$sceneId] ${RewardedPreloader.tagSuffix}", userRewarded)
        val adapter = pool.takeAd(cb) as OtherAdSession?
        adapter?.let { a ->
            a.listener = cb
            val evt = a.adEvent
            evt.sceneId = sceneId
            AdEventReporter.reportShowRequest(evt)
            val sdk = when (a.config.format) {
                4 -> { if (AdEventReporter.primarySink == null) AdEventReporter.primarySink = AsyncSdkInitializer(); AdEventReporter.primarySink }
                11 -> { if (AdEventReporter.secondarySink == null) AdEventReporter.secondarySink = FacebookBidderAdapter(); AdEventReporter.secondarySink }
                26 -> { if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = AdSdkInitializer(); AdEventReporter.fallbackSink }
                else -> null
            }
            when {
                sdk?.isInitialized() != true -> a.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
                a.state != LoadStatus.OM_SUCCESS -> a.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                a.isExpired() -> a.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                else -> {
                    val om = a.adapter
                    if (om != null) GlobalScope.launch(Dispatchers.Main) {
                        om.showRewarded(activity, a)
                    }
                    else a.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                }
            }
            // Removed inside the let block, so only a taken ad is removed here.
            pool.cache.remove(a)
        }
        if (adapter == null) pool.cache.onAdMissing(pool.placementId, cb)
    }
}
