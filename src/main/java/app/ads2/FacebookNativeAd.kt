/*
 * Wraps a Facebook Audience Network native ad in the BaseAdNetwork contract. load() creates a
 * NativeAd, stores it at once and starts a bid-based load whose results reach the base class
 * through FacebookAdListener as onReady, onLoadFailed, onClick and onImpression. showNative()
 * fills the caller's NativeAdView with the ad's texts, wraps it in a NativeAdLayout, registers it
 * for clicks and puts that layout into the container. destroyAd() releases the ad.
 */
package app.ads2

import app.nativead.NativeAdView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener

class FacebookNativeAd(adContext: AdEventListener) : BaseAdNetwork(adContext) {

    var nativeAd: NativeAd? = null

    override fun load(placementId: String, adObj: HashMap<String, Any?>) {
        val context = app.startup.AppContextHolder.appContext
        val ad = NativeAd(context, placementId)
        // This is set before loading finishes, so isNotReady() turns false as soon as load() runs,
        // not when onAdLoaded fires.
        nativeAd = ad
        ad.apply {
            try {
                // The bid string comes from adObj["ks_Prq0a"]; toString() on a missing entry gives
                // the text "null" rather than throwing.
                val loadAdConfig = this.buildLoadAdConfig()
                    .withBid(adObj["ks_Prq0a"].toString())
                    .withAdListener(FacebookAdListener())
                    .build()
                loadAd(loadAdConfig)
            } catch (e: Throwable) {
                // Any throw while building or starting the load is reported as code -10007 instead
                // of reaching the caller, and nativeAd still holds the ad that failed.
                onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
            }
        }
    }

    override fun showNative(container: ViewGroup, view: NativeAdView): Boolean {
        val ad = nativeAd ?: return false

        try {
            // A view may have only one parent, so the template is detached before it is added to
            // the new NativeAdLayout; adding it while still attached would throw.
            val viewGroup = view.parent

            if (viewGroup is ViewGroup) {
                viewGroup.removeView(view)
            }
            container.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            // Clears any earlier registration so the same ad can be shown again in a fresh layout.
            ad.unregisterView()
            val adView = NativeAdLayout(view.context)
            val clickableViews = arrayListOf<View>()
            // Media and icon slots are emptied of earlier content and later receive new Facebook
            // MediaViews; a missing slot is skipped and is simply not clickable.
            view.mediaView?.let { nativAdMedia ->
                nativAdMedia.removeAllViews()
                clickableViews.add(nativAdMedia)
            }

            view.adIconView?.let { nativeAdIcon ->
                nativeAdIcon.removeAllViews()
                clickableViews.add(nativeAdIcon)
            }

            view.titleView?.let { nativeAdTitle ->
                if (nativeAdTitle is TextView) nativeAdTitle.text = ad.advertiserName
                clickableViews.add(nativeAdTitle)
            }

            view.descView?.let { nativeAdBody ->
                if (nativeAdBody is TextView) nativeAdBody.text = ad.adBodyText
                clickableViews.add(nativeAdBody)
            }

            view.callToActionView?.let { nativeAdCallToAction ->
                if (nativeAdCallToAction is TextView) nativeAdCallToAction.text = ad.adCallToAction
                clickableViews.add(nativeAdCallToAction)
            }

            val nativeAdLoadMedia = com.facebook.ads.MediaView(view.context)
            val nativeAdLoadIcon = com.facebook.ads.MediaView(view.context)
            view.mediaView?.addView(nativeAdLoadMedia)
            view.adIconView?.addView(nativeAdLoadIcon)

            // The ad choices view is pinned to the top-right of the template and brought to the
            // front so the template's other children do not cover it.
            val adChoicesView: View = AdOptionsView(view.context, ad, adView)
            val adChoicesLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            adChoicesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            adChoicesLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            view.addView(adChoicesView, adChoicesLayoutParams)
            adChoicesView.bringToFront()

            val nativeLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            nativeLayoutParams.addRule(RelativeLayout.END_OF)
            adView.addView(view, nativeLayoutParams)
            ad.registerViewForInteraction(
                adView,
                nativeAdLoadMedia,
                nativeAdLoadIcon,
                clickableViews
            )
            // Each tag marks a view with its role for the Facebook SDK; the title, body and
            // call-to-action tags are set only when those slots exist.
            NativeAdBase.NativeComponentTag.tagView(nativeAdLoadIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            view.titleView?.let {
                NativeAdBase.NativeComponentTag.tagView(
                    it,
                    NativeAdBase.NativeComponentTag.AD_TITLE
                )
            }
            view.descView?.let {
                NativeAdBase.NativeComponentTag.tagView(
                    it,
                    NativeAdBase.NativeComponentTag.AD_BODY
                )
            }
            view.callToActionView?.let {
                NativeAdBase.NativeComponentTag.tagView(
                    it,
                    NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION
                )
            }
            container.removeAllViews()
            val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.END_OF)
            container.addView(adView, params)
        } catch (e: Throwable) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun destroyAd() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun clearAd() {}

    /**
     * True only before load() or after destroyAd(); it does not check that the ad finished
     * loading.
     */
    override fun isNotReady(): Boolean = nativeAd == null

    inner class FacebookAdListener : NativeAdListener {
        override fun onMediaDownloaded(p0: Ad) {}
        override fun onError(p0: Ad, p1: AdError) = onLoadFailed(p1.errorCode, p1.errorMessage)
        override fun onAdLoaded(p0: Ad) = onReady()
        override fun onAdClicked(p0: Ad) = onClick()
        override fun onLoggingImpression(p0: Ad) = onImpression()
    }

}
