/*
 * Decides whether and when ads are shown, and drives showing them. isShowAllowed allows a display
 * based on network, a shifted hour of day, install age, and the stored show count and last show
 * time. loadOpenScene runs the open-screen prechecks, and onGround calls it on each return to
 * foreground to decide whether to launch SplashActivity. showScene compares the loaded
 * interstitial and native offers and hands the better one to FullInsetActivity or the interstitial
 * manager. showSplash waits off the main thread for the open ad. The Int under "03pylwXn" and the
 * Long under "5wDEdWVS" in SettingsStore are state shared across these calls, and onGround resets
 * the Int.
 */
package ad.center

import android.app.Activity
import android.content.Intent
import app.promo.AdSlots
import analytics.Analytics
import analytics.AnalyticsSource
import app.ui.handlers.ViewBindingActivity
import app.promo.AnalyticsAdCallback
import com.galdavex.videoet.ad.ui.FullInsetActivity
import com.galdavex.videoet.ad.ui.SoundActivity
import com.galdavex.videoet.ui.activity.SplashActivity
import app.dialog.AdLoadingDialog
import app.ad.interstitial.NativeActivityHandler as InterstitialNative
import app.ad.interstitial.InterstitialScene
import app.ad.interstitial.PriorityComparator
import app.ad.interstitial.ShowAdCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.callback.AdResultListener
import app.adcore.AdInfo
import loader.AdLoader2
import app.adcore.AdHandle
import network.NetworkChecker
import ad.scene.open.OpenScene
import precheck.AdPreloadChecker
import preloader.ScenePreloader
import app.recorder.RecorderContext
import app.ads.SceneTimeLogger
import adscene.AdScene as SceneRequest
import app.settings.SettingsStore
import ib.Clock
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random

object AdCenter {
    /**
     * Fixed once per process, in the range 0 to 1,799,999 ms (under 30 minutes), and added only to
     * the hour-of-day check.
     */
    @JvmField
    val randomOffset = Random().nextInt(1000 * 60 * 30)
    /**
     * Has side effects when it returns true: the show time is stored and, if the ready count is
     * positive, the show count goes up by one.
     */
    suspend fun isShowAllowed(name: String): Boolean {
        if (!NetworkChecker.isAvailable()) return false
        val currentTime = Clock.now()+ randomOffset
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTime
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        // Only shifted hours 6 through 22 pass. With a 20-minute offset, a real 5:45 reads as 6:05
        // and passes, while a real 22:45 reads as 23:05 and fails.
        if (hourOfDay < 6 || hourOfDay > 22) return false

        val now = Clock.now()
        val firstInstallTime = SettingsStore.getFirstInstallTimeMillis()
        val timeDiff = now - firstInstallTime
        // The count defaults to 0 and the last show time to 0, so a first check sees a huge gap
        // since the last show and passes the 10-minute rule.
        val displayedCount = SettingsStore.getStore().getInt("03pylwXn", 0)
        val lastShowTime = SettingsStore.getStore().getLong("5wDEdWVS", 0)
        val timeDiffSinceLastShow = now - lastShowTime

        // Old installs with many shows are skipped; otherwise at least 10 minutes must pass between shows
        val allowed = when {
            // Branches are tried in order. An install 4 days old with 12 shows and a last show 30
            // minutes ago hits the second branch and is refused; 90 minutes after that last show
            // it reaches the third branch and is allowed.
            timeDiff > 1000 * 60 * 60 * 24 * 7 && displayedCount >= 10 -> false
            timeDiff > 1000 * 60 * 60 * 24 * 3 && displayedCount >= 10 && timeDiffSinceLastShow < 1000 * 60 * 60 -> false
            timeDiffSinceLastShow >= 1000 * 60 * 10 -> true
            else -> false
        }

        if (allowed) {
            val showTime = Clock.now()
            // The show time is written before the ready count is read, so the 10-minute gap starts
            // even if the count is not incremented.
            SettingsStore.getStore().putValue(showTime, "5wDEdWVS")
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date(showTime))
            // The count is read on the main thread, and only a positive result increments the
            // stored show count.
            val total = withContext(Dispatchers.Main) { AdReadyCountContinuation(name).invoke() as Int }
            if (total > 0) {
                val curCount = SettingsStore.getStore().getInt("03pylwXn", 0)
                SettingsStore.getStore().putValue(curCount + 1, "03pylwXn")
            }
            return true
        } else return false
    }

    /**
     * Every refusal returns false; each one after the first logs "adscene_times" with its reason.
     * Only when all checks pass does it start AdLoader2.load() and return true.
     */
    suspend fun loadOpenScene(name: String): Boolean {
        // The Boolean defaults to true and is then stored false, so the first call with the
        // "[load] " name returns false once without checking anything else.
        if (name == "[load] " && SettingsStore.getStore().getBoolean("4bRFbmg2", true)) {
            SettingsStore.getStore().putValue(false, "4bRFbmg2")
            return false
        }

        if (!NetworkChecker.isAvailable()) {
            Analytics.logEvent("adscene_times", *arrayOf(Pair("scene", "open_screen"), Pair("reason", "nonet"), Pair("from", AnalyticsSource.from.toString())))
            return false
        }

        // A non-null string from the precheck is a refusal reason and is logged as given.
        val precheckResult = withContext(Dispatchers.IO) { AdPreloadChecker.loadOpenSceneReason() }
        if (precheckResult != null) {
            Analytics.logEvent("adscene_times", *arrayOf(Pair("scene", "open_screen"), Pair("reason", precheckResult), Pair("from", AnalyticsSource.from.toString())))
            return false
        }

        // When "open_interstitial" is not ready, the reason is logged as "click".
        if (!AdPreloadChecker.isReady("open_interstitial")) {
            Analytics.logEvent("adscene_times", *arrayOf(Pair("scene", "open_screen"), Pair("reason", "click"), Pair("from", AnalyticsSource.from.toString())))
            return false
        }

        AdLoader2.load()
        return true
    }

    /**
     * Read in onGround and reset to true at the end of every foreground pass, so setting it to
     * false blocks only the next splash launch.
     */
    @JvmField
    var canShowAd: Boolean = true

    /**
     * A background event only notifies the interstitial manager. A foreground event resets the
     * show count before checking whether to open the splash.
     */
    suspend fun onGround(foreground: Boolean, activity: Activity) {
        if (!foreground) {
            AdLoader2.interstitialManager.onBackground()
            Clock.now()
            return
        }
        SettingsStore.getStore().putValue(0, "03pylwXn")
        AdLoader2.interstitialManager.onForeground()
        withContext(Dispatchers.Main) {
            // Returning while the splash or sound screen is on top means no new splash is stacked
            // over them.
            if (activity is SplashActivity || activity is SoundActivity) { canShowAd = true; return@withContext }
            // Because of the first-call rule in loadOpenScene, the very first foreground after
            // that flag is set never launches the splash.
            val shouldShow = loadOpenScene("[load] ")
            if (shouldShow && canShowAd) {
                if (!RecorderContext.isRecordingBusy()) {
                    // FLAG_ACTIVITY_NEW_TASK and the "key_from" extra mark this launch as coming
                    // from a foreground return.
                    val splashIntent = Intent(activity, SplashActivity::class.java)
                    splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    splashIntent.putExtra("key_from", "value_from_foreground")
                    activity.startActivity(splashIntent)
                }
            }
            canShowAd = true
        }
    }

    suspend fun showAd(activity: ViewBindingActivity<*>, scene: SceneRequest, listener: AdResultListener?) {
        showScene(activity, scene, listener, true)
    }

    /**
     * The two early returns happen before the dialog and observer exist, so they only log and call
     * the listener. Every path after awaitLoad reaches the cleanup at the end.
     */
    suspend fun showScene(activity: ViewBindingActivity<*>, scene: SceneRequest, listener: AdResultListener?, showLoading: Boolean) {
        val tag = "[show] "
        val precheckResult = withContext(Dispatchers.IO) { AdPreloadChecker.showPrecheck(scene) }
        if (precheckResult != null) {
            Analytics.logEvent("adscene_times", *arrayOf(Pair("scene", scene.id), Pair("reason", precheckResult), Pair("from", AnalyticsSource.from.toString())))
            listener?.onResult()
            return
        }

        if (!AdPreloadChecker.isReady("open_interstitial")) {
            Analytics.logEvent("adscene_times", *arrayOf(Pair("scene", scene.id), Pair("reason", "click"), Pair("from", AnalyticsSource.from.toString())))
            listener?.onResult()
            return
        }

        AdLoader2.awaitLoad(tag)
        val lifecycle = activity.lifecycle
        // These Ref holders are shared with AdForegroundObserver, which reads them until it is
        // removed at the end of this function.
        val loadingDialog = Ref.ObjectRef<AdLoadingDialog?>()
        if (showLoading) {
            val dialog = AdLoadingDialog()
            loadingDialog.element = dialog
            dialog.showDialog(activity.supportFragmentManager)
        }
        val fullscreenWindowLoading = Ref.BooleanRef()
        val foregroundObserver = AdForegroundObserver(fullscreenWindowLoading, loadingDialog, tag)
        lifecycle.addObserver(foregroundObserver)
        val startTime = Clock.now()
        // The result is used only as the reason reported when the chosen ad turns out not to be
        // ready.
        val loadResult = InterstitialScene.waitForResult(tag)
        val fallback = AdLoader2.getInterstitialInfo(tag)
        val campaignInfo = AdLoader2.getNativeInfo(tag)
        fallback.toString(); campaignInfo.toString()
        // After sorting with PriorityComparator, index 0 is the ad that is shown. Bidding is
        // reported only when both prices are zero or more.
        val adPair = mutableListOf(fallback, campaignInfo)
        Collections.sort(adPair, PriorityComparator())
        adPair.toString()
        val mainAdInfo = adPair[0]
        val mainBidding = adPair[0].price >= 0 && adPair[1].price >= 0
        val mainAdType = mainAdInfo.type
        val mainPlaformId = mainAdInfo.platform
        when (mainAdType) {
            AdInfo.AdState.NATIVE -> {
                val sceneName = scene.id
                AdSlots.label(6, sceneName)
                AdLoader2.prepare(sceneName)
                if (AdLoader2.isNativeReady(tag)) {
                    SceneTimeLogger.reportSceneTime(startTime, sceneName, "suc")
                    Analytics.logEvent("adscene_show_times", *arrayOf(Pair("scene", sceneName), Pair("bid", if (mainBidding) "bidnat" else "nat"), Pair("plat", mainPlaformId.toString())))
                    val adRef = Ref.ObjectRef<AdHandle?>()
                    val callback = InterstitialNative(adRef, tag, sceneName, mainAdInfo, listener)
                    // The callback is stored in a static slot before the activity starts;
                    // FullInsetActivity has to pick it up from there.
                    FullInsetActivity.pendingAd = callback
                    val intent = Intent(activity, FullInsetActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    SceneTimeLogger.reportSceneTime(startTime, sceneName, loadResult)
                    listener?.onResult()
                }
            }

            else -> {
                val sceneName = scene.id
                AdSlots.label(6, sceneName)
                val interstitials = AdLoader2.interstitialManager
                // The scene is entered before the readiness check, so it is recorded even when no
                // interstitial is shown.
                ScenePreloader.sdk.scenes.enterScene(sceneName)
                if (!AdLoader2.isReady(tag)) {
                    SceneTimeLogger.reportSceneTime(startTime, sceneName, loadResult)
                    listener?.onResult()
                } else {
                    SceneTimeLogger.reportSceneTime(startTime, sceneName, "suc")
                    Analytics.logEvent("adscene_show_times", *arrayOf(Pair("scene", sceneName), Pair("bid", if (mainBidding) "bidint" else "int"), Pair("plat", mainPlaformId.toString())))
                    val callback = ShowAdCallback(listener)
                    interstitials.showInterstitial(tag, activity, sceneName, AnalyticsAdCallback(false, sceneName, callback))
                }
            }
        }

        // After a short wait, the dialog is dismissed, the shared flag is set so the observer sees
        // the window as done, and the observer is detached.
        delay(100)
        loadingDialog.element?.dismissSafely()
        fullscreenWindowLoading.element = true
        lifecycle.removeObserver(foregroundObserver)
    }

    suspend fun showSplash(activity: SplashActivity, listener: AdResultListener) {
        val fullscreenWindowLoading = Ref.BooleanRef()
        val finishRef = Ref.BooleanRef()
        val lifecycle = activity.lifecycle
        val startTime = Clock.now()
        val sceneRef = Ref.ObjectRef<String>()
        // Starts as an empty string so the observer never reads a null before waitForAd returns.
        sceneRef.element = ""
        val observer = OpenSceneResumeObserver(fullscreenWindowLoading, finishRef, lifecycle, activity, sceneRef, startTime, listener)
        lifecycle.addObserver(observer)
        val tag = "[show] "
        sceneRef.element = withContext(Dispatchers.IO) { OpenScene.waitForAd(tag, listener) }

        // When the flag is already true, only finishRef is set and the observer stays attached.
        // Otherwise OpenScene.show runs here and the observer is removed.
        if (fullscreenWindowLoading.element) finishRef.element = true
        else {
            OpenScene.show(tag, activity, sceneRef.element, startTime, listener)
            lifecycle.removeObserver(observer)
        }
    }
}
