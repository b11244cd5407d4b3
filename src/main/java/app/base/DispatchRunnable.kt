/*
 * Runnable that picks an action by the integer type and casts any to the receiver that action
 * expects. Type 0 calls onPostCreated on a BaseBindingActivity, which posts this from its
 * onCreate. Type 1 calls onReport on a ReportCallback. Both print and swallow failures. Types 2 to
 * 7 and every other value pass any to static calls in Vungle ad SDK classes without catching. A
 * type paired with the wrong kind of object throws ClassCastException when run.
 */
package app.base

import app.callback.ReportCallback
import com.vungle.ads.AnalyticsClient
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$2`
import com.vungle.ads.internal.BannerAdImpl
import com.vungle.ads.internal.`BannerAdImpl$adPlayCallback$1`
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor
import com.vungle.ads.internal.presenter.MRAIDPresenter
import com.vungle.ads.internal.util.ActivityManager

class DispatchRunnable(
    val any: Any,
    val type: Int
) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val activity = any as BaseBindingActivity<*>
                // Only Exception is caught, so an Error from onPostCreated still propagates.
                try {
                    activity.onPostCreated()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val callback = any as ReportCallback
                // Unlike type 0, any Throwable is caught here.
                try {
                    callback.onReport()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            2 -> {
                AnalyticsClient.c(any as VungleThreadPoolExecutor)
            }

            3 -> {
                `BannerAd$adPlayCallback$1`.a(any as BannerAd)
            }

            4 -> {
                BaseAd.b(any as BaseAd)
            }

            5 -> {
                `BaseFullscreenAd$play$2`.b(any as BaseFullscreenAd)
            }

            6 -> {
                `BannerAdImpl$adPlayCallback$1`.d(any as BannerAdImpl)
            }

            7 -> {
                MRAIDPresenter.f(any as MRAIDPresenter)
            }

            else -> {
                // Every unlisted type ends here, so for those values any must be an
                // ActivityManager.
                ActivityManager.b(any as ActivityManager)
            }
        }
    }
}
