/*
 * The default mediation behind AdLoader2: start parses the raw ad config, sets the global config
 * and bid address, creates any missing network sinks, initializes each one, opens OmManager's init
 * gate and then preloads interstitial, rewarded and native. The rest pass calls on to OmManager or
 * RewardedPreloader. Interstitial and rewarded callbacks are wrapped for analytics, banners get a
 * tracked callback, and natives get the caller's callback as is. Readiness is read from the
 * current session of each preloader's pool and from its placement manager's loading flag.
 */
package ads.om

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.free.screenrecorder.videoeditor.BuildConfig
import com.free.screenrecorder.videoeditor.R
import app.adcore.AdHandle
import app.adcore.AdInfo
import app.adcore.AdListener2
import adconfig.AdConfigHolder
import app.ads2.AdAdapter
import app.ads2.AdEventReporter
import app.ads2.AdGlobals
import app.ads2.AdListParser
import app.ads2.AppConfig
import app.ads2.GsonProvider
import app.ads2.AdSdkInitializer
import app.ads2.AdSession2
import app.ads2.AsyncSdkInitializer
import app.ads2.FacebookBidderAdapter
import app.ads2.LoadCallback
import app.promo.AnalyticsAdCallback
import app.promo.TrackedAdCallback
import interstitial.InterstitialPreloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import loader.AdMediation
import mediation.PoolLoader
import nativead.NativePreloader
import rewarded.RewardedPreloader

/**
 * The built-in mediation behind loader.AdLoader2 (named in META-INF/services/loader.AdMediation):
 * reads the ad config, starts the three network SDKs, opens OmManager's init gate and preloads each format; the scenes'
 * calls go to OmManager.
 */
class OmMediation : AdMediation {
    /**
     * The order matters: the parsed config and bid address must be set before any load, because
     * AdSession.loadAdInternal and requestBid read AdGlobals.adListener and adSource.
     */
    override fun start(context: Context) {
        // The app's mediation config (res/raw/ad_config.json), TopOn's app keys and the bid service's
        // address, set before the SDKs start.
        context.resources.openRawResource(R.raw.ad_config).reader().use {
            // The use block closes the raw resource reader once Gson has parsed the whole config.
            AdGlobals.adListener = AdListParser(GsonProvider.gson.fromJson(it, AdConfigHolder::class.java))
        }
        AdGlobals.appConfig = AppConfig()
        AdGlobals.adSource = BuildConfig.AD_BID_URL
        // A sink is kept if one is already set; AdSession.release creates these same sink types
        // lazily when it needs one first.
        if (AdEventReporter.primarySink == null) AdEventReporter.primarySink = AsyncSdkInitializer()
        if (AdEventReporter.secondarySink == null) AdEventReporter.secondarySink = FacebookBidderAdapter()
        if (AdEventReporter.fallbackSink == null) AdEventReporter.fallbackSink = AdSdkInitializer()
        AdEventReporter.primarySink.initialize(LoadCallback(AdEventReporter.primarySink))
        AdEventReporter.secondarySink.initialize(LoadCallback(AdEventReporter.secondarySink))
        AdEventReporter.fallbackSink.initialize(LoadCallback(AdEventReporter.fallbackSink))
        // The SDKs are started: the shows and loads waiting in OmManager.checkInit go on at once.
        OmManager.initialized = true
        // The preloads run on the main thread, only after the gate opens, in this order:
        // interstitial, rewarded (forced), native.
        GlobalScope.launch(Dispatchers.Main) {
            OmManager.loadInt("[start] ")
            RewardedPreloader.loadAd("[start] ", true)
            OmManager.loadNative("[start] ")
        }
    }

    override suspend fun loadInt(tag: String) = OmManager.loadInt(tag)
    override suspend fun loadNative(tag: String) = OmManager.loadNative(tag)
    /**
     * Unlike the other loads, the rewarded load waits on OmManager's init gate first and then goes
     * to RewardedPreloader.
     */
    override suspend fun loadRewarded(tag: String, force: Boolean) {
        OmManager.checkInit(tag)
        RewardedPreloader.loadAd(tag, force)
    }
    override suspend fun onBackground() = OmManager.onBackground()
    override suspend fun onForeground() = OmManager.onForeground()
    override suspend fun onBackgroundLoop(tag: String) = OmManager.onBackgroundLoop(tag)

    /**
     * A callback that is already an AnalyticsAdCallback is passed unchanged, so events are not
     * counted twice.
     */
    override suspend fun showInterstitial(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2) =
        OmManager.showInterstitial(tag, activity, sceneId, analytics(sceneId, callback))

    override suspend fun showRewarded(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2) =
        OmManager.showRewarded(tag, activity, sceneId, analytics(sceneId, callback))

    override suspend fun showNative(
        tag: String, activity: AppCompatActivity, container: ViewGroup,
        layoutStyle: Int, sceneId: String, callback: AdListener2
    ): AdHandle = OmManager.showNative(tag, activity, container, layoutStyle, sceneId, callback)

    override suspend fun showBanner(
        tag: String, activity: AppCompatActivity, container: FrameLayout,
        sceneId: String, callback: AdListener2
    ): AdHandle = OmManager.showBanner(
        tag, activity, container, sceneId,
        callback as? TrackedAdCallback ?: TrackedAdCallback(false, sceneId, callback)
    )

    /**
     * NATIVE reads the native pool; OPEN and INTERSTITIAL both read the interstitial pool. The
     * result is null when the current entry is not an AdSession2.
     */
    override fun readyInfo(state: AdInfo.AdState): AdInfo? {
        val session = when (state) {
            AdInfo.AdState.NATIVE -> NativePreloader.loader.current()
            else -> InterstitialPreloader.loader.current()
        } as? AdSession2 ?: return null
        return AdInfo(state, session.adEvent.price, session.adEvent.adType)
    }

    override fun rewardedInfo(): AdInfo? {
        val session = RewardedPreloader.loader.current() as? AdSession2 ?: return null
        // The rewarded candidate is reported under the INTERSTITIAL state.
        return AdInfo(AdInfo.AdState.INTERSTITIAL, session.adEvent.price, session.adEvent.adType)
    }

    /**
     * This is true only when no session is ready and no round is running. For example, it holds
     * after a round ends with every instance failed, and also before the first load.
     */
    override val interstitialFailed: Boolean
        get() = InterstitialPreloader.loader.current() == null && !isLoading(InterstitialPreloader.loader)
    override val rewardedLoading: Boolean
        get() = isLoading(RewardedPreloader.loader)

    /** A load round of the pool's placement is under way. */
    private fun isLoading(loader: PoolLoader<*>) =
        loader.pool.let { (it.adConfig.entries[it.placementId] as? AdAdapter)?.isLoading() == true }

    private fun analytics(sceneId: String, callback: AdListener2) =
        callback as? AnalyticsAdCallback ?: AnalyticsAdCallback(false, sceneId, callback)
}
