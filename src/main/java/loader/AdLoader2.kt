package loader

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdHandle
import app.adcore.AdInfo
import app.adcore.AdListener2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import preloader.ScenePreloader
import java.util.ServiceLoader

/**
 * The ad scenes' view of the mediation layer: starts loads, tells what is ready and at what price,
 * and shows native ads into a container.
 */
object AdLoader2 {
    /** The built-in mediation, or AdMediation.None when the build has none. */
    @JvmStatic
    val mediation: AdMediation by lazy {
        try {
            ServiceLoader.load(AdMediation::class.java, AdMediation::class.java.classLoader).firstOrNull()
        } catch (e: Throwable) {
            null
        } ?: AdMediation.None
    }

    val omManager: AdMediation
        get() = mediation

    val interstitialManager: AdMediation
        get() = mediation

    @JvmField
    val adPool = ReadyCounter

    object ReadyCounter {
        /** Loads the full-screen formats that are missing; returns how many are ready. */
        suspend fun readyCount(tag: String): Int = mediation.onBackgroundLoop(tag)
    }

    /** The app's start: config, SDKs and the first loads. */
    @JvmStatic
    fun start(context: Context) = mediation.start(context)

    /** Starts loading every full-screen format and the native pool. */
    suspend fun load() {
        mediation.loadInt("[load] ")
        mediation.loadRewarded("[load] ", false)
        mediation.loadNative("[load] ")
    }

    /** Makes sure an interstitial load is under way (waiting for the mediation start first). */
    suspend fun awaitLoad(tag: String) = mediation.loadInt(tag)

    fun getInterstitialInfo(tag: String): AdInfo =
        mediation.readyInfo(AdInfo.AdState.INTERSTITIAL) ?: AdInfo(AdInfo.AdState.INTERSTITIAL, -1.0, 0)

    fun getNativeInfo(tag: String): AdInfo =
        mediation.readyInfo(AdInfo.AdState.NATIVE) ?: AdInfo(AdInfo.AdState.NATIVE, -1.0, 0)

    /** The open-screen candidate of the interstitial pool. */
    fun getOpenInfo(tag: String): AdInfo = getInterstitialInfo(tag)

    /** The open-screen backup: the native pool, shown full screen. */
    fun getBackupInfo(tag: String): AdInfo = getNativeInfo(tag)

    /** Enters a native scene and refreshes the native pool for it. */
    suspend fun prepare(scene: String) {
        ScenePreloader.sdk.scenes.enterScene(scene)
        mediation.loadNative("[$scene] ")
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
    fun isFailed(tag: String): Boolean = mediation.interstitialFailed && !isInterstitialReady(tag)

    fun status(tag: String): String =
        "int=${isInterstitialReady(tag)} nat=${isNativeReady(tag)} failed=${isFailed(tag)}"

    /** Shows the ready native ad into the container in the given layout style. */
    suspend fun showNative(
        tag: String, activity: AppCompatActivity, container: ViewGroup,
        style: Int, scene: String, callback: AdListener2
    ): AdHandle = mediation.showNative(tag, activity, container, style, scene, callback)
}
