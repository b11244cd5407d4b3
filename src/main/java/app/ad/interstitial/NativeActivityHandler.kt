/*
 * Shows a native ad in a container the caller supplies and reports to an optional
 * AdResultListener. show starts a coroutine on the activity's lifecycle scope that builds an
 * analytics-wrapped callback and stores the returned handle in the shared handleRef. release later
 * destroys that handle and signals onAdClosed, so show must run first for there to be a handle to
 * destroy.
 */
package app.ad.interstitial

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.callback.AdResultListener
import app.adcore.AdHandle
import app.adcore.AdInfo
import app.adcore.AdListener2
import loader.AdLoader2
import app.promo.ActivityListener
import app.promo.AnalyticsAdCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Shows a native ad full-screen inside the given activity and keeps the
 * resulting handle in [handleRef] so that [release] can destroy it.
 */
class NativeActivityHandler(
    val handleRef:   Ref.ObjectRef<AdHandle?>,
    val adTag:       String,
    val placementId: String,
    val config:      AdInfo,
    val listener:    AdResultListener?
) : ActivityListener() {

    override fun release() {
        // If show's coroutine has not stored a handle yet, nothing is destroyed here, but
        // onAdClosed below still fires.
        handleRef.element?.destroy()
        listener?.onAdClosed()
    }

    override fun show(activity: AppCompatActivity, container: FrameLayout) {
        val actLifecycle = activity
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before it runs.
        actLifecycle.lifecycleScope.launch {
            val adType = config.type
            val callback = AnalyticsAdCallback(
                false,
                placementId,
                object : AdListener2 {
                    override fun onAdLoaded()  {}
                    override fun onAdClicked() {}
                    override fun onAdClose()   {}
                    override fun onAdError(code: Int, message: String) {}
                    // Only the show event reports, and it passes true, whereas ShowAdCallback
                    // passes false; load, click, close and error events are ignored.
                    override fun onAdShow() {
                        isActive = true
                        listener?.onResult(true)
                    }
                }
            )
            handleRef.element = AdLoader2.showNative(adTag, activity, container, 11, placementId, callback)
        }
    }
}
