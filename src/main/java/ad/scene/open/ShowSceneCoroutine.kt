/*
 * Shows a native ad for the open screen inside the given container. Its events go through a
 * ShowListener wrapped in an AnalyticsAdCallback.
 */
package ad.scene.open

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import app.promo.AnalyticsAdCallback

import app.callback.AdResultListener

import app.adcore.AdHandle
import app.adcore.AdInfo
import loader.AdLoader2

import kotlin.jvm.internal.Ref.ObjectRef

suspend fun showScene(
    resultRef: ObjectRef<AdHandle?>,
    adUnitId: String,
    activity: AppCompatActivity,
    container: ViewGroup,
    listener: AdInfo,
    closedFlag: OpenNativeAd,
    callback: AdResultListener
) {
    val delegate = ShowListener(closedFlag, callback)
    // The returned handle is written to the shared ref, which lets OpenNativeAd.release destroy it
    // later. 10 and "open_screen" are passed through unchanged.
    resultRef.element = AdLoader2.showNative(
        adUnitId,
        activity,
        container,
        10,
        "open_screen",
        AnalyticsAdCallback(true, NativePos.position, delegate)
    )
}
