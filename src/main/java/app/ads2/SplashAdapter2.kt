/*
 * Adapts an AnyThink ATSplashAd to BaseAdNetwork. load() reuses or creates the splash ad, attaches
 * SplashAdListener and SplashBidListener, and starts loading; the bid listener later writes price
 * back to this adapter. show() takes the ad's container either from a view id named in the
 * Activity's intent or from a new FrameLayout added to the content root's first child. load(),
 * show() and clearAd() remove this placement from the pendingUnits of
 * AdEventReporter.fallbackSink, first creating an AdSdkInitializer for it when none is set.
 */
package app.ads2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.anythink.splashad.api.ATSplashAd

class SplashAdapter2(listener: ListenerDelegate) : BaseAdNetwork(listener) {

    @JvmField var splashAd: ATSplashAd? = null
    @JvmField var container: ViewGroup? = null
    @JvmField var price: Double = 0.0
    @JvmField var placementId = ""

    override fun load(placementId: String, adObj: HashMap<String, Any?>) {
        this.placementId = placementId
        run load@{
            // A missing app context makes the block yield null, which the elvis below turns into
            // onLoadFailed(-10008); a null splashAd at the end of the block does the same, since
            // loadAd() is then skipped and yields null.
            val context = app.startup.AppContextHolder.appContext ?: return@load null
            splashAd.also {
                if (it == null) {
                    splashAd = ATSplashAd(
                        context,
                        placementId,
                        SplashAdListener(this@SplashAdapter2, placementId),
                        20000
                    )
                    splashAd?.setAdSourceStatusListener(SplashBidListener(this@SplashAdapter2, placementId))
                    // When the ad is not yet ready, this placement is taken out of the sink's
                    // pendingUnits before loading, both for a new ad and for a reused one.
                    if (splashAd?.isAdReady == false) {
                        if (AdEventReporter.fallbackSink == null) {
                            AdEventReporter.fallbackSink = AdSdkInitializer()
                        }
                        AdEventReporter.fallbackSink?.let { sink ->
                            if (sink is AdSdkInitializer) {
                                sink.pendingUnits.remove(this@SplashAdapter2.placementId)
                            }
                        }
                    }
                } else if (!it.isAdReady) {
                    if (AdEventReporter.fallbackSink == null) {
                        AdEventReporter.fallbackSink = AdSdkInitializer()
                    }
                    AdEventReporter.fallbackSink?.let { sink ->
                        if (sink is AdSdkInitializer) {
                            sink.pendingUnits.remove(this@SplashAdapter2.placementId)
                        }
                    }
                }
            }
            // loadAd() runs on every call, even when a reused ad is already ready.
            splashAd?.loadAd()
        } ?: run {
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun show(activity: Activity): Boolean {
        // A show attempt also clears the pending entry, whether or not the ad turns out to be
        // ready.
        notifyCustomUnready()
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        AdEventReporter.fallbackSink?.let { sink ->
            if (sink is AdSdkInitializer) {
                sink.pendingUnits.remove(this@SplashAdapter2.placementId)
            }
        }
        return run {
            splashAd?.let {
                if (!it.isAdReady) {
                    return@run false
                }
                // The extra "Nbw0mJA9" names an id resource for the container; a null intent is
                // treated as having no extras.
                val nativeViewId = (activity.intent ?: Intent()).getStringExtra("Nbw0mJA9")
                if (TextUtils.isEmpty(nativeViewId)) {
                    this@SplashAdapter2.container = FrameLayout(activity.applicationContext)
                    try {
                        // Returns false without showing when the content root or its first child
                        // ViewGroup is missing; other errors while attaching are only printed, and
                        // the ad is still shown.
                        val root = activity.findViewById<View>(android.R.id.content) ?: return false
                        val adContainer = (root as ViewGroup).run {
                            if (childCount > 0) getChildAt(0) as? ViewGroup else return false
                        } ?: return false
                        container?.visibility = View.VISIBLE
                        val layout = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        adContainer.addView(container, layout)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    splashAd?.show(activity, container)
                    return true
                }

                // getIdentifier returns 0 when no such id exists, which ends the show with false;
                // a found view that is not a ViewGroup leaves container null.
                val identifier = activity.resources.getIdentifier(nativeViewId, "id", activity.packageName)
                if (identifier <= 0) return false
                val adContainer = activity.findViewById<View?>(identifier) as? ViewGroup
                this@SplashAdapter2.container = adContainer
                adContainer?.visibility = View.VISIBLE
                splashAd?.show(activity, container)
                return true
            }
            return false
        }
    }

    /** The price held for the ad (ListenerDelegate.resetPrice clears it). */
    override fun setPrice(price: Double) {
        this.price = price
    }

    override fun destroyAd() {
        // Only hides the container and detaches the listener; the container stays in its parent,
        // and the next load() builds a new ad.
        container?.visibility = View.GONE
        splashAd?.setAdListener(null)
        splashAd = null
    }

    override fun clearAd() {
        notifyCustomUnready()
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        AdEventReporter.fallbackSink?.let { sink ->
            if (sink is AdSdkInitializer) {
                sink.pendingUnits.remove(this@SplashAdapter2.placementId)
            }
        }
    }

    override fun isNotReady(): Boolean {
        return splashAd?.isAdReady != true
    }

}
