package loader

import ads.om.OmManager
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdHandle
import app.adcore.AdInfo
import app.adcore.AdListener2
import app.ads2.AdSession2
import interstitial.InterstitialPreloader
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import nativead.NativePreloader
import preloader.ScenePreloader
import rewarded.RewardedPreloader

/**
 * The ad scenes' view of the mediation layer (OmManager and its per-format pools): starts loads,
 * tells what is ready and at what price, and shows native ads into a container.
 */
object AdLoader2 {
    @JvmField
    val omManager = OmManager

    @JvmField
    val interstitialManager = OmManager

    @JvmField
    val adPool = ReadyCounter

    object ReadyCounter {
        /** Loads the full-screen formats that are missing; returns how many are ready. */
        suspend fun readyCount(tag: String): Int = OmManager.onBackgroundLoop(tag)
    }

    /** Starts loading every full-screen format and the native pool. */
    suspend fun load() {
        OmManager.loadInt("[load] ")
        RewardedPreloader.loadAd("[load] ", false)
        OmManager.loadNative("[load] ")
    }

    /** Waits for the mediation start, then makes sure an interstitial load is under way. */
    suspend fun awaitLoad(tag: String) {
        OmManager.loadInt(tag)
    }

    fun getInterstitialInfo(tag: String): AdInfo = info(AdInfo.AdState.INTERSTITIAL, InterstitialPreloader.loader.current())

    fun getNativeInfo(tag: String): AdInfo = info(AdInfo.AdState.NATIVE, NativePreloader.loader.current())

    /** The open-screen candidate of the interstitial pool. */
    fun getOpenInfo(tag: String): AdInfo = getInterstitialInfo(tag)

    /** The open-screen backup: the native pool, shown full screen. */
    fun getBackupInfo(tag: String): AdInfo = getNativeInfo(tag)

    private fun info(state: AdInfo.AdState, session: AdSession2?): AdInfo =
        if (session == null || session.isExpired()) AdInfo(state, -1.0, 0)
        else AdInfo(state, session.config.price, session.config.format, session.config.adUnitId ?: state.name)

    /** Enters a native scene and refreshes the native pool for it. */
    suspend fun prepare(scene: String) {
        ScenePreloader.sdk.scenes.enterScene(scene)
        NativePreloader.loadAd("[$scene] ")
    }

    suspend fun refreshNative(scene: String) = prepare(scene)

    /** From a view: the same as prepare, started on the main scope. */
    fun preload(position: String) {
        MainScope().launch { prepare(position) }
    }

    fun isInterstitialReady(tag: String): Boolean = getInterstitialInfo(tag).price >= 0

    fun isReady(tag: String): Boolean = isInterstitialReady(tag)

    fun isNativeReady(tag: String): Boolean = getNativeInfo(tag).price >= 0

    /** The interstitial is loaded and ready to show. */
    fun isLoaded(tag: String): Boolean = isInterstitialReady(tag)

    /** The last interstitial load failed and none is ready. */
    fun isFailed(tag: String): Boolean = InterstitialPreloader.loader.failed && !isInterstitialReady(tag)

    fun status(tag: String): String =
        "int=${isInterstitialReady(tag)} nat=${isNativeReady(tag)} failed=${isFailed(tag)}"

    /** Shows the ready native ad into the container in the given layout style. */
    suspend fun showNative(
        tag: String, activity: AppCompatActivity, container: ViewGroup,
        style: Int, scene: String, callback: AdListener2
    ): AdHandle = OmManager.showNative(tag, activity, container, style, scene, callback)
}
