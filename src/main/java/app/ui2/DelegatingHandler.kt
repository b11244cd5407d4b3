/*
 * Adapts one object to many single-method callback interfaces from Android, Media3, Firebase, Play
 * services ads and other libraries, so that one class can be registered wherever any of these
 * listeners is expected. Each callback casts `target` to the type it needs and forwards the call
 * to that object or to a static helper that takes it, so a target of the wrong type fails with
 * ClassCastException only when the callback fires. Where one method serves several registrations,
 * `kind` selects the branch, and whoever creates the handler must pair each kind with a matching
 * target. The class holds no other state.
 */
package app.ui2

import android.content.ClipData
import android.content.Intent
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player

import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFf1aSDK
import com.appsflyer.internal.AFg1zSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hjq.permissions.XXPermissions
import com.kwai.network.a.gn
import com.kwai.network.a.k6_2
import com.kwai.network.a.ks
import com.kwai.network.a.os
import com.kwai.network.a.pm
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import com.galdavex.videoet.ui.activity.media.SelectMediumActivity
import com.galdavex.videoet.ui.activity.set.AudioSettingActivity

import app.ui.MainThreadTask
import app.dialog.ImageFpsDialog
import app.home.HomeToolsFragment2
import app.recorder.RecorderContext
import app.ads2.AdUtils
import app.ads2.BidPrice
import app.ads2.InterstitialAdWrapper
import app.ads2.StatsStore
import app.common2.reportCrashlytics
import analytics.Analytics

import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import androidx.media3.common.util.ListenerSet
import util.Consumer
import androidx.activity.result.ActivityResultCallback
import app.settings.SettingsStore.recordConfig
import kotlinx.coroutines.launch
import record.setFps

class DelegatingHandler(
    val target: Any,
    val kind: Int,
) : InputConnectionCompat.OnCommitContentListener, ListenerSet.Event<Any?>, Consumer<Any?>, AFf1aSDK, com.facebook.internal.e_2.a_2, SynchronizationGuard.CriticalSection<Any?>,
    CanvasCompat.CanvasOperation, BreadcrumbSource, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>, k6_2, gn.a_2, OnPaidEventListener, ActivityResultCallback<ActivityResult>, com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun a() {
        os.a(target as ks)
    }

    /**
     * The argument is the receiver and `target` is the payload, so a Throwable that is not an
     * Exception fails the second cast.
     */
    override fun accept(p0: Any?) {
        val throwable = target as Throwable
        (p0 as x1.f_2.a_2).e(
            throwable as java.lang.Exception,
        )
    }

    /**
     * Kind 20 handles a click in the fps dialog, and every other kind treats the target as the
     * home tools fragment.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            20 -> {
                val dialog = target as ImageFpsDialog
                try {
                    // The fps write is launched in the dialog's lifecycle scope and is not
                    // awaited, so the callback and the dismiss below run without waiting for it.
                    dialog.lifecycleScope.launch { setFps(recordConfig, position) }
                    val onSelected = dialog.onSelected
                    if (onSelected != null) {
                        // A position outside `options` throws here, and the catch below still
                        // dismisses the dialog.
                        val any = dialog.options[position]
                        onSelected.invoke(any)
                    }
                    dialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.reportCrashlytics("4044", "null")
                    dialog.dismissAllowingStateLoss()
                }
            }
            else -> {
                val fragment = target as HomeToolsFragment2
                val toolsIndex = HomeToolsFragment2.TOOLS_INDEX
                // Only position 0 starts anything, so clicks on other tools do nothing in this
                // handler.
                when (position) {
                    0 -> {
                        Analytics.logEvent("tool_item_click", Pair("type", "edit_image"))
                        val initialValue = SelectMediumActivity.INITIAL_VALUE
                        // requireContext throws if the fragment is no longer attached when the
                        // click arrives.
                        val ctx = fragment.requireContext()
                        val intent =
                            Intent(ctx, SelectMediumActivity::class.java).apply {
                                putExtra("fromType", "EDIT_IMAGE")
                            }
                        ctx.startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Turns keyboard-committed content into a receive-content payload and offers it to the target
     * view through ViewCompat.performReceiveContent.
     */
    override fun onCommitContent(
        contentInfo: InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // On API 25 and above with flag bit 1 set, the call on contentInfo.a must succeed first,
        // and if it throws the content is refused with false.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.a.c()
            } catch (e: Exception) {
                return false
            }
            val parcelable = contentInfo.a.a() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val info = contentInfo.a
        // The clip holds a single item built from info.b(), and the builder class is chosen by
        // whether the device runs API 31 or later, with source 2 in both cases.
        val clipData =
            ClipData(
                info.getDescription(),
                ClipData.Item(info.b()),
            )
        val builder: androidx.core.view.j_2.b_2 = if (sdkInt >= 31) {
            androidx.core.view.j_2.a_2(clipData, 2)
        } else {
            androidx.core.view.j_2.c_2(clipData, 2)
        }
        builder.a(info.d())
        builder.setExtras(extras)
        // True only when performReceiveContent returns null; any non-null result reports false.
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true
        }
        return false
    }

    /**
     * Does nothing unless `enabled` is true, and then parses the target string with u7.a_2.
     */
    override fun f(enabled: Boolean) {
        val source = target as String
        val flag = c7.h_2.n
        if (enabled) {
            try {
                val report = u7.a_2(source)
                // Only a parsed report whose b and c are both non-null is passed on; parse
                // failures are swallowed, so this callback never throws.
                if (report.b != null && report.c != null) {
                    q7.f_2.g(report.a, report.toString())
                }
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    /**
     * Kind 1 sends a media metadata change, read from the source's outer object, to each listener,
     * and any other kind sends the target as the new DeviceInfo.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            1 -> {
                val source = target as androidx.media3.exoplayer.f_2.b_2
                (p0 as Player.Listener).onMediaMetadataChanged(
                    source.`this$0`.O,
                )
            }
            else -> {
                val deviceInfo = target as androidx.media3.common.DeviceInfo
                (p0 as Player.Listener).onDeviceInfoChanged(
                    deviceInfo,
                )
            }
        }
    }

    /**
     * Converts the paid event to a BidPrice, may record its price for the placement, and then
     * always hands it to the wrapper's onRevenue.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val wrapper = target as InterstitialAdWrapper
        // The ad source id stays empty if no loaded adapter
        // response is available.
            val loadedAdapterResponseInfo = wrapper.interstitialAd?.responseInfo?.loadedAdapterResponseInfo
        val adSourceId = loadedAdapterResponseInfo?.adSourceId ?: ""
        val b: BidPrice = AdUtils.toImpressionData(adValue, adSourceId)
        // The price bucket is only computed and possibly recorded while the wrapper's own price is
        // above 1e-9.
        if (wrapper.price > 1.0E-9) {
            val d = b.price
            // round the price down to its bucket
            var d2 = if (d >= 80.0) {
                ((d / 10).toInt() * 10).toDouble()
            } else if (d >= 40.0) {
                ((d / 5).toInt() * 5).toDouble()
            } else if (d >= 24.0) {
                ((d / 4).toInt() * 4).toDouble()
            } else if (d >= 9.0) {
                ((d / 3).toInt() * 3).toDouble()
            } else if (d >= 5.0) {
                d.toInt().toDouble()
            } else {
                ((d / 0.5).toInt() * 0.5).toDouble()
            }
            // A price below 0.5 rounds to 0, and a negative price rounds to a value below 0.01, so
            // both end up at the 0.01 floor.
            if (d2 < 0.01) d2 = 0.01
            // Only a bucket that differs from the current bidPrice is recorded, and the
            // unrounded price d is what gets stored.
            if (d2 != wrapper.bidPrice) {
                val records = StatsStore.storeMap
                StatsStore.addValue(wrapper.placementId, d)
            }
        }
        // Revenue is reported whether or not a price was recorded above.
        wrapper.onRevenue(b)
    }

    /**
     * The task result is cast to Void? and passed, together with the target, to
     * FirebaseRemoteConfig.f, whose Task becomes the continuation's result.
     */
    override fun then(p0: Any?): Task<Any?> {
        return FirebaseRemoteConfig.f(
            target as FirebaseRemoteConfig,
            p0 as Void?,
        ) as Task<Any?>
    }

    override fun a(x: Float, y: Float, width: Int, height: Int) {
        (target as pm).a(
            x,
            y,
            width,
            height,
        )
    }

    /**
     * Kind 12 hands the finished task to SessionReportingCoordinator.a, and any other kind passes
     * it to Utils.a with the target as the TaskCompletionSource.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (kind) {
            12 -> {
                SessionReportingCoordinator.a(target as SessionReportingCoordinator, p0)
            }
            else -> {
                Utils.a(target as TaskCompletionSource<Any?>, p0)
            }
        }
    }

    /**
     * Kind 18 handles the screenshot activity's result, and any other kind handles the audio
     * settings activity's permission result.
     */
    override fun onActivityResult(p0: ActivityResult) {
        when (kind) {
            18 -> {
                val activity = target as ScreenShotActivity
                val result = p0 as ActivityResult
                val resultCode = result.resultCode
                // A result code of -1 (Activity.RESULT_OK) stores the code and result data in
                // RecorderContext, then posts MainThreadTask with 9 on the decor view after 500
                // ms.
                if (resultCode == -1) {
                    RecorderContext.instance.resultCode = resultCode
                    RecorderContext.instance.projectionIntent = result.data
                    activity.window.decorView.postDelayed(
                        MainThreadTask(
                            activity,
                            9,
                        ),
                        500L,
                    )
                } else {
                    // Any other result code clears the started flag instead.
                    RecorderContext.instance.started = false
                }
                // The activity finishes on both paths, right after the delayed task is posted and
                // before it runs.
                activity.finish()
            }
            else -> {
                val activity = target as AudioSettingActivity
                // The pending audio source is applied only when RECORD_AUDIO is granted, so a
                // denial leaves the current setting unchanged.
                if (XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
                    activity.applyAudioSource(activity.pendingAudioSource)
                }
            }
        }
    }

    override fun execute(): Any? {
        return WorkInitializer.a(
            target as WorkInitializer,
        )
    }

    override fun handle(p0: Provider<Any?>) {
        // Kind 10 passes the provider to the native component proxy, and any other kind passes it
        // to RemoteConfigDeferredProxy.a with the target as the remote config listener.
        when (kind) {
            10 -> {
                CrashlyticsNativeComponentDeferredProxy.a(
                    target as CrashlyticsNativeComponentDeferredProxy,
                    p0,
                )
            }
            else -> {
                RemoteConfigDeferredProxy.a(
                    target as CrashlyticsRemoteConfigListener,
                    p0,
                )
            }
        }
    }

    override fun onRemoteConfigUpdateFinished(p0: AFg1zSDK?) {
        AFb1rSDK.b(
            target as AFb1rSDK,
            p0,
        )
    }

    override fun registerBreadcrumbHandler(p0: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(
            target as AnalyticsDeferredProxy,
            p0,
        )
    }

    override fun run(p0: Canvas) {
        // Kind 7 draws through MaskableFrameLayout.a, and any other kind draws through
        // NavigationView.a.
        when (kind) {
            7 -> {
                MaskableFrameLayout.a(
                    target as MaskableFrameLayout,
                    p0,
                )
            }
            else -> {
                NavigationView.a(target as NavigationView, p0)
            }
        }
    }
}
