/*
 * A Runnable that takes only a target and selects one of seventeen actions by type; each branch
 * casts target, so a mismatch throws ClassCastException. Most types forward to SDK helpers. Types
 * 9 to 12 start the screenshot action of RecordService, open the permission guide, report a false
 * result to UpdateModule, and run the install report. Any type above 15, or negative, reaches
 * MRAIDPresenter.h.
 */
package app.ui

import android.content.Intent
import android.webkit.WebView
import com.inmobi.media.`m2_2$b_2$a`
import com.inmobi.media.n6_2
import com.inmobi.media.p1_2
import com.inmobi.media.q9_2
import com.inmobi.media.rb_2
import com.inmobi.media.u2_2
import com.inmobi.media.u6
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.kwai.network.a.tl
import com.galdavex.videoet.service.RecordService
import com.galdavex.videoet.ui.activity.media.PermissionGuideActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.presenter.MRAIDPresenter
import analytics.AppsFlyerTracker
import analytics.InstallReporter
import app.zalrevan.UpdateModule
import events.EventDispatcher

class MainThreadTask(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> `m2_2$b_2$a`.a(target as WebView)
            1 -> n6_2.c(target as n6_2)
            2 -> p1_2.g(target as p1_2)
            3 -> q9_2.z(target as q9_2)
            4 -> rb_2.c(target as rb_2)
            5 -> u2_2.b_2.a(target as List<*>)
            6 -> u6.c(target as u6)
            7 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            8 -> tl.a(target as tl)
            9 -> {
                val activity = target as ScreenShotActivity
                val applicationContext = activity.applicationContext
                // The caller frame's file, method and line are read and discarded; only the
                // service start below has an effect.
                val stackTrace = Throwable().stackTrace
                stackTrace[1].fileName
                stackTrace[1].methodName
                stackTrace[1].lineNumber
                // Starts RecordService from the application context with the screenshot action
                // string.
                RecordService.Launcher.startServiceSafely(applicationContext, "action_screen_shot")
            }
            10 -> {
                val activity = target as RecordPrepareActivity
                val intent = Intent(activity, PermissionGuideActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK makes the guide start as a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            11 -> {
                val module = target as UpdateModule
                // This branch only ever reports false to the module's callback.
                module.onResult.invoke(false)
            }
            12 -> {
                val tracker = target as AppsFlyerTracker
                val reporter: InstallReporter?
                if (!AppsFlyerTracker.disabled) {
                    // An install that was already reported, or disabled tracking, gives a null
                    // reporter. runModule is still called with it, and the dispatcher event is
                    // sent in every case.
                    reporter = if (!InstallReporter.checkInstallReported()) InstallReporter() else null
                } else {
                    reporter = null
                }
                tracker.runModule(reporter)
                val dispatcher = EventDispatcher.instance
                dispatcher.dispatch(5000, -201, -1)
            }
            13 -> `BannerAd$adPlayCallback$1`.e(target as BannerAd)
            14 -> `NativeAd$adPlayCallback$1`.f(target as NativeAd)
            15 -> `BannerAdImpl$adPlayCallback$1`.f(target as BannerAdImpl)
            else -> MRAIDPresenter.h(target as MRAIDPresenter)
        }
    }
}
