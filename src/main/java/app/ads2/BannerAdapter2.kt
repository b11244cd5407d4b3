/*
 * Banner form of BaseAdNetwork built on ATBannerView. loadWithOptions creates the view the first
 * time, sized to the screen width, and registers BannerStatusListener and BannerAdListener on it;
 * every later call only asks for a new load. showBanner moves the view into the given container
 * and destroyAd frees it. Load, show and clear all remove this placementId from the pendingUnits
 * of the AdSdkInitializer held in AdEventReporter.fallbackSink, and create that initializer when
 * the slot is empty. ecpm is written by setPrice and by BannerStatusListener.
 */
package app.ads2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.startup.AppContextHolder
import com.anythink.banner.api.ATBannerView

class BannerAdapter2(relay: BannerEventRelay) : BaseAdNetwork(relay) {

    /**
     * Null until the first load that finds an app context, and null again after destroyAd.
     */
    @JvmField var bannerView: ATBannerView? = null
    /**
     * Height in pixels, reset on each load to screen width divided by 6.4; for example 1080 gives
     * 168. A show before any load uses 0.
     */
    var adHeight: Int = 0
    @JvmField var ecpm: Double = 0.0
    /**
     * Kept from the last load, so show and clear remove the same unit from pendingUnits.
     */
    @JvmField var placementId = ""

    /** A banner loads as loadWithOptions does, with the session's params and no option flag. */
    override fun load(placementId: String, params: HashMap<String, Any>) = loadWithOptions(placementId, params, false)

    override fun loadWithOptions(placementId: String, prices: HashMap<String, Any>, extras: Boolean) {
        this.placementId = placementId
        val context = AppContextHolder.appContext

        // loaded is Unit when a context exists and null otherwise; only null leads to onLoadFailed
        // with -10008.
        val loaded = if (context != null) {
            // 1. 初始化尺寸
            val screenWidth = context.resources.displayMetrics.widthPixels
            adHeight = (screenWidth / 6.4f).toInt()

            // 2. 延迟初始化
            if (bannerView == null) {
                bannerView = ATBannerView(context).apply {
                    setPlacementId(placementId)
                    layoutParams = FrameLayout.LayoutParams(
                        screenWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    val extraMap = HashMap<String, Any>().apply {
                        put("adaptive_type", 0)
                        put("adaptive_orientation", 0)
                        put("adaptive_width", screenWidth)
                    }
                    setLocalExtra(extraMap)

                    setAdSourceStatusListener(BannerStatusListener(this@BannerAdapter2, placementId))
                    setBannerAdListener(BannerAdListener(this@BannerAdapter2, placementId))
                }
            }

            // needLoad stays false when checkAdStatus returns null.
            var needLoad = false

            // 3. 检查状态
            bannerView?.checkAdStatus()?.run {
                needLoad = !isReady
            }

            // 4. 未就绪时从待处理列表中移除当前广告位
            if (needLoad) {
                if (AdEventReporter.fallbackSink == null) {
                    AdEventReporter.fallbackSink = AdSdkInitializer()
                }
                val initializer = AdEventReporter.fallbackSink
                // If fallbackSink holds some other type, the removal is skipped without notice.
                if (initializer is AdSdkInitializer) {
                    initializer.pendingUnits.remove(this.placementId)
                }
            }
            bannerView?.loadAd()
        } else {
            null
        }

        if (loaded == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showBanner(activity: Activity, adLayout: ViewGroup): Boolean {
        // The pending entry is cleared before bannerView is checked, so it goes even when there is
        // no view and the method returns false.
        notifyCustomUnready()
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        val initializer = AdEventReporter.fallbackSink
        if (initializer is AdSdkInitializer) {
            initializer.pendingUnits.remove(placementId)
        }

        bannerView?.let { view ->
            // 解绑父视图
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }

            // 准备容器
            adLayout.visibility = View.VISIBLE
            adLayout.removeAllViews()

            // 塞入广告
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                adHeight
            )
            adLayout.addView(view, layoutParams)
            return true
        }
        return false
    }


    /** The banner's price is its ecpm. */
    override fun setPrice(price: Double) {
        ecpm = price
    }

    override fun destroyAd() {
        // Listeners are cleared before destroy, and bannerView is set to null so the next load
        // builds a fresh view.
        bannerView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            view.setBannerAdListener(null)
            view.setAdSourceStatusListener(null)
            view.destroy()
        }
        bannerView = null
    }

    override fun clearAd() {
        // Unlike destroyAd, this keeps the view and only notifies and drops the pendingUnits
        // entry.
        notifyCustomUnready()
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        val initializer = AdEventReporter.fallbackSink
        if (initializer is AdSdkInitializer) {
            initializer.pendingUnits.remove(placementId)
        }
    }

    // 广告已就绪时返回 false，否则返回 true
    override fun isNotReady(): Boolean {
        // A missing view or a null status both count as not ready.
        return bannerView?.let {
            it.checkAdStatus()?.isReady != true
        } ?: true
    }
}
