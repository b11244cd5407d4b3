/*
 * Picks one ad for the open-screen moment and shows it. show builds three candidates (open info, a
 * priced entry from the recorded price info, and backup info) and takes the first after sorting
 * them with OpenAdPriceComparator. A negative price hands off to reportAndDismiss; otherwise the
 * candidate's state picks the branch. Each branch checks readiness, logs scene time and analytics,
 * then shows through omManager or starts SoundActivity. waitForAd polls readiness in two timed
 * stages, reports progress, and returns "suc", "fail" or "timeout".
 */
package ad.scene.open

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.galdavex.videoet.ad.ui.SoundActivity
import app.callback.AdResultListener
import app.adcore.AdHandle
import app.adcore.AdInfo
import loader.AdLoader2
import java.util.Collections
import preloader.ScenePreloader
import analytics.Analytics
import analytics.AnalyticsSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.logging.EventLogger
import app.promo.AnalyticsAdCallback
import network.NetworkChecker
import app.ads.SceneTimeLogger

object OpenScene {

    @JvmStatic
    suspend fun show(tag: String, activity: AppCompatActivity, position: String, timeout: Long, listener: AdResultListener) {
        val openAd = AdLoader2.getOpenInfo(tag)
        val omAd = AdLoader2.omManager.run {
            // When getPriceInfo returns null, the entry gets price -1.0 and platform 4, so it is
            // counted as having no price.
            EventLogger.logger.getPriceInfo()?.run { AdInfo(AdInfo.AdState.OPEN, price, platform) }
                ?: AdInfo(AdInfo.AdState.OPEN, -1.0, 4)
        }
        val dpAd = AdLoader2.getBackupInfo(tag)
        val adList = arrayListOf(openAd, omAd, dpAd)
        Collections.sort(adList, OpenAdPriceComparator())
        val adShow: AdInfo = adList[0]
        // This counts priced candidates in a fresh list, not the sorted one. For example, prices
        // 1.2, -1.0 and 0.5 give two, so the "bid" label variants are reported.
        val isBidding = arrayListOf(openAd, omAd, dpAd).filter { it.price >= 0 }.size >= 2
        // A negative price on the chosen entry ends the call through reportAndDismiss, and nothing
        // is shown.
        if (adShow.price < 0) {
            OpenAdHelper.reportAndDismiss(tag, position, timeout, listener)
            return
        }
        when (adShow.state) {
            AdInfo.AdState.OPEN -> {
                // Readiness is checked again at show time. A failed check calls onFailed and
                // returns; it does not try another candidate.
                if (!NetworkChecker.isOnline() || !AnalyticsSource.isReady || EventLogger.logger.getPriceInfo() == null) {
                    listener.onFailed()
                    return
                }
                OpenAdHelper.destroyOpenScene()
                val scene = OpenAdHelper.position
                SceneTimeLogger.reportSceneTime(timeout, scene, "suc")
                Analytics.track(
                    "adscene_show_times",
                    "scene" to scene,
                    "bid" to (if (isBidding) "bidopen" else "open"),
                    "plat" to adShow.platform.toString()
                )
                // The open ad is shown through showRewarded, with the caller's listener wrapped in
                // OpenAdFallbackListener and then AnalyticsAdCallback.
                AdLoader2.omManager.showRewarded(
                    tag, activity, "open_screen", AnalyticsAdCallback(
                        true, scene, OpenAdFallbackListener(listener)
                    )
                )
            }

            AdInfo.AdState.INTERSTITIAL -> {
                if (!NetworkChecker.isOnline() || !AnalyticsSource.isReady || !AdLoader2.isInterstitialReady(tag)) {
                    listener.onFailed()
                    return
                }
                val scene = InterstitialPos.position
                app.promo.AdSlots.label(1, scene)
                ScenePreloader.adApi.loader.preload("open_screen")
                SceneTimeLogger.reportSceneTime(timeout, scene, "suc")
                Analytics.track(
                    "adscene_show_times",
                    "scene" to scene,
                    "bid" to (if (isBidding) "bidint" else "int"),
                    "plat" to adShow.platform.toString()
                )
                AdLoader2.omManager.showInterstitial(tag, activity, "open_screen", AnalyticsAdCallback(true, scene, OpenAdListener(listener)))
            }

            AdInfo.AdState.NATIVE -> {
                if (!NetworkChecker.isOnline() || !AnalyticsSource.isReady || !AdLoader2.isNativeReady(tag)) {
                    listener.onFailed()
                    return
                }
                val scene = NativePos.position
                app.promo.AdSlots.label(1, scene)
                AdLoader2.refreshNative("open_screen")
                SceneTimeLogger.reportSceneTime(timeout, scene, "suc")
                Analytics.track(
                    "adscene_show_times",
                    "scene" to scene,
                    "bid" to (if (isBidding) "bidnat" else "nat"),
                    "plat" to adShow.platform.toString()
                )
                val openForSound = OpenNativeAd(Ref.ObjectRef<AdHandle?>(), tag, adShow, listener)
                // pendingAd is assigned before startActivity, so it is already in place when
                // SoundActivity starts.
                SoundActivity.pendingAd = openForSound
                activity.startActivity(Intent(activity, SoundActivity::class.java))
            }

            else -> {
                OpenAdHelper.reportAndDismiss(tag, position, timeout, listener)
            }
        }
    }

    suspend fun waitForAd(tag: String, listener: AdResultListener): String {
        val isInterReady = { AdLoader2.isInterstitialReady(tag) || EventLogger.logger.getPriceInfo() != null }
        val isShowable = { EventLogger.logger.isShowable() }
        val isLoaded = { AdLoader2.isLoaded(tag) }
        val interstitial = isInterReady()
        // If an ad is already ready, the method waits only 500 ms and returns "suc" without
        // reporting progress.
        if (interstitial) { delay(500); return "suc" }
        // First stage: up to 4 s, progress up to 70%
        val feStart = 4000
        val feTotal = 12000
        val f1Total = feTotal - feStart
        var elapsed = 0
        while (elapsed < feStart) {
            val inter = isInterReady()
            // In this stage only showable-and-loaded ends the wait. Interstitial readiness alone
            // does not, but it decides whether the result is "suc" or "fail".
            val f = isShowable() && isLoaded()
            if (f) return if (inter) "suc" else "fail"
            delay(50)
            elapsed += 50
            // Progress maps the 4 s onto 0 to 0.7. For example, elapsed 2000 gives 2000/4000*0.7 =
            // 0.35.
            listener.onProgress(elapsed.toFloat() / feStart * 0.7f)
        }
        // Second stage: the remaining 8 s, progress from 70% to 100%
        elapsed = 0
        while (elapsed < f1Total) {
            val inter = isInterReady()
            val f = isShowable() && isLoaded()
            // Here either condition ends the wait, and interstitial readiness takes priority for
            // "suc".
            if (inter || f) return if (inter) "suc" else "fail"
            delay(50)
            elapsed += 50
            // Progress maps 8 s onto 0.7 to 1.0. For example, elapsed 4000 gives 0.5*0.3+0.7 =
            // 0.85.
            listener.onProgress(elapsed.toFloat() / f1Total * 0.3f + 0.7f)
        }
        listener.onProgress(1f)
        // Reached after about 12 s of polling with neither condition met.
        return "timeout"
    }
}
