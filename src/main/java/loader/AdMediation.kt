package loader

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdHandle
import app.adcore.AdInfo
import app.adcore.AdListener2

/**
 * The mediation layer as the ad scenes use it (the callbacks are the scenes' tracking wrappers,
 * AnalyticsAdCallback and TrackedAdCallback). The built-in one (ads.om.OmMediation, over
 * OmManager) is found through java.util.ServiceLoader, so the scenes run, showing no ad, in a
 * build without it.
 */
interface AdMediation {
    /** Reads the ad config, starts the network SDKs and preloads each format. */
    fun start(context: Context)

    suspend fun loadInt(tag: String)

    suspend fun loadNative(tag: String)

    suspend fun loadRewarded(tag: String, force: Boolean)

    suspend fun onBackground()

    suspend fun onForeground()

    /** Loads the missing full-screen formats; returns how many are ready. */
    suspend fun onBackgroundLoop(tag: String): Int

    suspend fun showInterstitial(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2)

    suspend fun showRewarded(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2)

    suspend fun showNative(
        tag: String, activity: AppCompatActivity, container: ViewGroup,
        layoutStyle: Int, sceneId: String, callback: AdListener2
    ): AdHandle

    suspend fun showBanner(
        tag: String, activity: AppCompatActivity, container: FrameLayout,
        sceneId: String, callback: AdListener2
    ): AdHandle

    /** The ready ad of a format with its price and network, or null when none is ready. */
    fun readyInfo(state: AdInfo.AdState): AdInfo?

    fun rewardedInfo(): AdInfo?

    /** The last interstitial load failed. */
    val interstitialFailed: Boolean

    /** A rewarded load is under way. */
    val rewardedLoading: Boolean

    /** No mediation built in: nothing loads, nothing is ready, every show fails at once. */
    object None : AdMediation {
        override fun start(context: Context) {}
        override suspend fun loadInt(tag: String) {}
        override suspend fun loadNative(tag: String) {}
        override suspend fun loadRewarded(tag: String, force: Boolean) {}
        override suspend fun onBackground() {}
        override suspend fun onForeground() {}
        override suspend fun onBackgroundLoop(tag: String) = 0
        override suspend fun showInterstitial(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2) =
            callback.onAdError(-20007, "ERROR_AD_SHOW_ERROR_NONE")
        override suspend fun showRewarded(tag: String, activity: AppCompatActivity, sceneId: String, callback: AdListener2) =
            callback.onAdError(-20007, "ERROR_AD_SHOW_ERROR_NONE")
        override suspend fun showNative(
            tag: String, activity: AppCompatActivity, container: ViewGroup,
            layoutStyle: Int, sceneId: String, callback: AdListener2
        ): AdHandle {
            callback.onAdError(-20007, "ERROR_AD_SHOW_ERROR_NONE")
            return NoAd
        }
        override suspend fun showBanner(
            tag: String, activity: AppCompatActivity, container: FrameLayout,
            sceneId: String, callback: AdListener2
        ): AdHandle {
            callback.onAdError(-20007, "ERROR_AD_SHOW_ERROR_NONE")
            return NoAd
        }
        override fun readyInfo(state: AdInfo.AdState): AdInfo? = null
        override fun rewardedInfo(): AdInfo? = null
        override val interstitialFailed = true
        override val rewardedLoading = false
    }

    object NoAd : AdHandle {
        override fun destroy() {}
    }
}
