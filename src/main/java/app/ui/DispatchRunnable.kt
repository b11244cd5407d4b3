/*
 * A Runnable that dispatches on type to one of sixteen actions, casting target and argument for
 * each; a mismatched pair throws ClassCastException at run time. Most types forward to static
 * helpers of ad SDK classes. Types 8 to 10 hold app logic: they close or hide the screenshot
 * result UI, run a function on an IO coroutine, or re-run Clock.sync. Type 10 is the retry that
 * BackgroundTask schedules after a failed NTP sync. Any type above 14, or negative, reaches
 * TpatSender.b.
 */
package app.ui

import android.app.ApplicationExitInfo
import android.content.Context
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.LinearLayoutCompat
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.c1_2
import com.inmobi.media.g_2
import com.inmobi.media.n6_2
import com.inmobi.media.n9_2
import com.inmobi.media.o9_2
import com.inmobi.media.q9_2
import com.inmobi.media.r6_2
import com.inmobi.media.t9_2
import com.inmobi.media.u0_2
import com.inmobi.media.w3_2
import com.inmobi.media.x9_2
import com.kwai.network.a.gn
import com.kwai.network.a.hn
import com.galdavex.videoet.ui.activity.media.ScreenShotResultActivity
import com.vungle.ads.BannerAd
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`
import com.vungle.ads.internal.network.TpatSender
import app.common.FloatBallController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.recorder.RecorderContext
import ib.Clock

class DispatchRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> c1_2.b(target as g_2, argument as String)
            1 -> n6_2.b(target as n6_2, argument as String)
            2 -> q9_2.B(target as q9_2, argument as AdMetaInfo)
            3 -> r6_2.a(target as r6_2, argument as t9_2)
            4 -> u0_2.a(target as u0_2, argument as ApplicationExitInfo)
            5 -> w3_2.a(target as WindowInsets, argument as Context)
            6 -> x9_2.a(target as n9_2, argument as o9_2)
            7 -> hn.a(target as hn, argument as gn.a_2)
            8 -> {
                val activity = target as ScreenShotResultActivity
                val view: View = argument as LinearLayoutCompat
                // When shared, only the view is hidden and the activity stays open; otherwise the
                // activity finishes. Either way, the recorder's started flag is reset.
                if (activity.shared) {
                    view.visibility = View.GONE
                } else {
                    activity.finish()
                }
                RecorderContext.instance.started = false
            }
            9 -> {
                // The cast still throws if target is not a FloatBallController. The action runs on
                // a new IO coroutine scope, so run returns without waiting and the action's result
                // is discarded.
                val controller = target as FloatBallController
                val action = argument as Function0<*>
                CoroutineScope(Dispatchers.IO).launch { action.invoke() }
            }
            // Runs on the thread that executes this Runnable, such as the dispatcher's scheduler
            // for a retried sync.
            10 -> {
                val clock = target as Clock
                val context = argument as Context
                clock.sync(context)
            }
            11 -> BannerAd.c(target as BannerAd, argument as VungleError)
            12 -> BaseAd.a(target as BaseAd, argument as VungleError)
            13 -> `BaseFullscreenAd$play$2`.f(target as BaseFullscreenAd, argument as VungleError)
            14 -> `BaseAdLoader$assetDownloadListener$1`.b(target as BaseAdLoader, argument as DownloadRequest)
            else -> TpatSender.b(target as TpatSender, argument as String)
        }
    }
}
