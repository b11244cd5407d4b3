/*
 * Loads a native ad for one placement through the ATNative API and binds it into an app-supplied
 * NativeAdView. load creates the ATNative once, with load and bid-status listeners, and then
 * requests an ad. showNative takes the cached NativeAd, fills the view's title, description,
 * call-to-action, icon and media slots, and hands the clickable views to the SDK. load, showNative
 * and clearAd share placementId and remove it from the pendingUnits of an AdSdkInitializer held in
 * AdEventReporter.fallbackSink, creating that sink when it is null. destroyAd drops both
 * references, so the next load builds a fresh ATNative.
 */
package app.ads2

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.startup.AppContextHolder

import app.nativead.NativeAdView as AdNativeView

import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd

class AtNativeAdLoader(adContext: AdEventListener) : BaseAdNetwork(adContext) {

    /**
     * Created on the first load and reused by later loads and status checks; null before any load
     * or after destroyAd, and isNotReady then returns true.
     */
    @JvmField var atNative: ATNative? = null
    /**
     * Read from atNative.nativeAd in showNative; while it is null, showNative returns false.
     */
    var nativeAd: NativeAd? = null
    @JvmField var price: Double = 0.0
    /**
     * Placement of the most recent load call; load, showNative and clearAd each remove it from
     * pendingUnits.
     */
    @JvmField var placementId: String = ""

    override fun load(placementId: String, params: HashMap<String, Any>) {
        this.placementId = placementId
        val ctx = AppContextHolder.appContext
        if (ctx != null) {
            // Built only once, so both listeners keep the placementId passed on that first call.
            if (atNative == null) {
                atNative = ATNative(ctx, placementId, NativeAdLoadListener(this, placementId))
                atNative?.setAdSourceStatusListener(NativeBidListener(this, placementId))
            }
            val nativeInstance = atNative
            val info = nativeInstance?.checkAdStatus()
            // When the SDK reports that no ad is ready, the placement is dropped from pendingUnits
            // before the request; the as? cast skips the removal if fallbackSink holds some other
            // type.
            if (nativeInstance != null && info != null && !info.isReady) {
                if (AdEventReporter.fallbackSink == null) {
                    AdEventReporter.fallbackSink = AdSdkInitializer()
                }
                (AdEventReporter.fallbackSink as? AdSdkInitializer)?.pendingUnits?.remove(placementId)
            }
            val nativeLoader = atNative
            if (nativeLoader != null) {
                // Starts the request; NativeAdLoadListener receives the outcome and
                // NativeBidListener the ad-source status.
                nativeLoader.makeAdRequest()
            } else {
                onLoadFailed(-10008, "ERROR_LOAD_NULL")
            }
        } else {
            // With no application context, failure is reported at once and no request is made.
            onLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

    /**
     * Returns true only when a self-rendered ad was bound. It returns false when there is no
     * cached ad, the ad is express, its material is missing, or anything throws while the views
     * are built. The resulting tree is container, then ATNativeAdView, then nativeView, with the
     * media placed inside nativeView.mediaView.
     */
    override fun showNative(container: ViewGroup, nativeView: AdNativeView): Boolean {
        notifyCustomUnready()
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        (AdEventReporter.fallbackSink as? AdSdkInitializer)?.pendingUnits?.remove(placementId)
        if (atNative != null) {
            nativeAd = atNative?.nativeAd
            val info = atNative?.checkAdStatus()
            val extInfo = info?.atTopAdInfo?.extInfoMap
            if (extInfo?.get("custom").toString() == "admob") {
                atNative?.nativeAd
            }
        }
        if (nativeAd == null) {
            return false
        }
        // 清理旧的父视图
        if (nativeView.parent is ViewGroup) {
            (nativeView.parent as ViewGroup).removeView(nativeView)
        }

        container.visibility = View.VISIBLE
        nativeView.visibility = View.VISIBLE

        val ad = nativeAd!!
        // Both listeners are attached before the express and material checks, so they stay set
        // even when the method then returns false.
        ad.setNativeEventListener(NativeAdEventListener(this))
        ad.setDislikeCallbackListener(DislikeCloseListener(this))
        if (ad.isNativeExpress || ad.adMaterial == null) {
            return false
        }
        try {
            val adView = ATNativeAdView(nativeView.context)
            val adViewParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            adViewParams.addRule(17)
            // Removes any earlier ad from the container, so only the new ATNativeAdView remains.
            container.removeAllViews()
            container.addView(adView, adViewParams)

            val prepareInfo = ATNativePrepareInfo()
            val adMaterial = ad.adMaterial
            val clickViews = ArrayList<View>()
            val titleText = adMaterial.title
            val titleView = nativeView.titleView
            // Each text slot follows the same rule. Non-empty text is shown, registered with
            // prepareInfo and made clickable; empty or null text hides the slot with GONE. A slot
            // that is not a TextView is still registered but gets no text.
            if (titleView != null) {
                if (!titleText.isNullOrEmpty()) {
                    if (titleView is TextView) {
                        titleView.text = titleText
                    }
                    prepareInfo.setTitleView(titleView)
                    clickViews.add(titleView)
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
            }
            val descriptionText = adMaterial.descriptionText
            val descView = nativeView.descView
            if (descView != null) {
                if (!descriptionText.isNullOrEmpty()) {
                    if (descView is TextView) {
                        descView.text = descriptionText
                    }
                    prepareInfo.setDescView(descView)
                    clickViews.add(descView)
                    descView.visibility = View.VISIBLE
                } else {
                    descView.visibility = View.GONE
                }
            }
            val ctaText = adMaterial.callToActionText
            val ctaView = nativeView.callToActionView
            if (ctaView != null) {
                if (!ctaText.isNullOrEmpty()) {
                    if (ctaView is TextView) {
                        ctaView.text = ctaText
                    }
                    prepareInfo.setCtaView(ctaView)
                    clickViews.add(ctaView)
                    ctaView.visibility = View.VISIBLE
                } else {
                    ctaView.visibility = View.GONE
                }
            }
            val adIconView = adMaterial.adIconView
            val adIconUrl = adMaterial.iconImageUrl
            val iconContainer = nativeView.adIconView
            if (iconContainer != null) {
                iconContainer.removeAllViews()
                val iconView = ATNativeImageView(nativeView.context)
                // The SDK's own icon view takes priority over the URL. With neither, INVISIBLE
                // keeps the icon's space in the layout, unlike the GONE used for the text slots.
                when {
                    adIconView != null -> {
                        iconContainer.addView(adIconView)
                        prepareInfo.setIconView(adIconView)
                        clickViews.add(adIconView)
                        iconContainer.visibility = View.VISIBLE
                    }
                    adIconUrl != null && !TextUtils.isEmpty(adIconUrl) -> {
                        iconContainer.addView(iconView)
                        iconView.setImage(adIconUrl)
                        prepareInfo.setIconView(iconView)
                        clickViews.add(iconView)
                        iconContainer.visibility = View.VISIBLE
                    }
                    else -> iconContainer.visibility = View.INVISIBLE
                }
            }
            val mediaLayout = FrameLayout(nativeView.context)
            val mediaView = adMaterial.getAdMediaView(mediaLayout)
            val mediaParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            mediaLayout.removeAllViews()
            when {
                mediaView != null -> {
                    // A View can have only one parent, so the media view is detached from its old
                    // parent before it is added here.
                    if (mediaView.parent != null) {
                        (mediaView.parent as ViewGroup).removeView(mediaView)
                    }
                    mediaParams.gravity = Gravity.CENTER
                    mediaView.layoutParams = mediaParams
                    mediaLayout.addView(mediaView, mediaParams)
                    // The media view is only made clickable; unlike the image fallback, it is not
                    // passed to setMainImageView.
                    clickViews.add(mediaView)
                    mediaLayout.visibility = View.VISIBLE
                }
                adMaterial.mainImageUrl != null && !TextUtils.isEmpty(adMaterial.mainImageUrl) -> {
                    val imgView = ATNativeImageView(nativeView.context)
                    imgView.setImage(adMaterial.mainImageUrl)
                    imgView.layoutParams = mediaParams
                    mediaLayout.addView(imgView, mediaParams)
                    prepareInfo.setMainImageView(imgView)
                    clickViews.add(imgView)
                    mediaLayout.visibility = View.VISIBLE
                }
                else -> {
                    mediaLayout.removeAllViews()
                    mediaLayout.visibility = View.GONE
                }
            }
            // mediaLayout is attached even when it is empty and GONE.
            nativeView.mediaView?.addView(mediaLayout)
            // The click list must be in prepareInfo before prepare reads it.
            prepareInfo.setClickViewList(clickViews)
            adView.addView(nativeView)
            ad.renderAdContainer(adView, nativeView)
            ad.prepare(adView, prepareInfo)
            return true
        } catch (t: Throwable) {
            t.printStackTrace()
            return false
        }
    }

    /** The price held for the ad (ListenerDelegate.resetPrice clears it). */
    override fun setPrice(price: Double) {
        this.price = price
    }

    /**
     * Drops the references only; the next load builds a new ATNative with new listeners.
     */
    override fun destroyAd() {
        nativeAd = null
        atNative = null
    }

    /**
     * Does not release the ad. It only removes the placement from pendingUnits, creating the
     * fallback sink when needed.
     */
    override fun clearAd() {
        notifyCustomUnready()
        val info = atNative?.checkAdStatus()
        val extInfo = info?.atTopAdInfo?.extInfoMap
        if (extInfo?.get("custom").toString() == "admob") {
            atNative?.nativeAd
        }
        if (AdEventReporter.fallbackSink == null) {
            AdEventReporter.fallbackSink = AdSdkInitializer()
        }
        (AdEventReporter.fallbackSink as? AdSdkInitializer)?.pendingUnits?.remove(placementId)
    }

    /**
     * True when atNative is null, its status is unavailable, or the status says not ready.
     */
    override fun isNotReady(): Boolean {
        val info = atNative?.checkAdStatus()
        if (atNative != null && (info != null && info.isReady)) {
            return false
        }
        return true
    }
}
