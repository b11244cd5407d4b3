/*
 * Adapts many single-method callback interfaces onto one object holding kind, owner and payload.
 * Each override casts owner and payload to the types its target needs and forwards them, with the
 * callback's own arguments, to a static helper or to the owner. Only invoke and execute read kind
 * to pick a branch; every other override ignores it. Whoever builds an instance must pair owner
 * and payload with the interface method that will fire. A mismatch shows up as a
 * ClassCastException when the callback runs, not when the object is built.
 */
package app.callbacks

import android.graphics.Point
import app.ads2.AdUtils
import app.ads2.AdmobNativeAd
import app.ads2.StatsStore
import androidx.fragment.app.FragmentActivity
import audio.AudioSink
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.kwai.network.a.b0_2
import com.kwai.network.a.j5_2
import com.kwai.network.a.xk
import decoder.DecoderCounters
import dialogs.DialogController
import mediacommon.PlaybackParameters
import mediacommon.TrackGroup
import androidx.media3.common.util.ListenerSet
import results.ResultCallback
import trackselection.TrackSelector
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * The same three fields drive every interface below, so one instance is only meaningful for the
 * one callback it was built for.
 */
class DispatchCallback(
        val kind: kotlin.Int,
        val owner: kotlin.Any?,
        val payload: kotlin.Any?
): ListenerSet.Event<Any?>,
    TrackSelector.TrackInfo.Factory<TrackSelector.VideoTrackInfo>,
    SynchronizationGuard.CriticalSection<Any?>,
    Continuation<Any?, Any?>,
    b0_2.a_2.c_2,
    b0_2.a_2.a_3,
    ResultCallback<Any?>,
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener {


    /**
     * Returns whatever j5_2.c returns for owner, payload and the three arguments, without
     * consulting kind.
     */
    override fun a(player: b0_2.a_2, what: Int, extra: Int): kotlin.Boolean =
        j5_2.c(
            owner as j5_2?,
            payload as xk.c_2?,
            player,
            what,
            extra
        )

    // kind selects which analytics event is forwarded to the listener
    override fun invoke(listener: Any?) {
        // Kinds 0, 1 and 2 pick their own events; any other value, negative included, reaches the
        // decoder-disabled case, so owner must be an EventTime in every branch.
        when (kind) {
            0  -> AnalyticsCollector.notifyPlaybackParametersChanged(owner as AnalyticsListener.EventTime?, payload as PlaybackParameters?, listener as AnalyticsListener?)
            1  -> AnalyticsCollector.notifyCues(owner as AnalyticsListener.EventTime?, payload as List<*>?, listener as AnalyticsListener?)
            2  -> AnalyticsCollector.notifyAudioTrackInitialized(owner as AnalyticsListener.EventTime?, payload as AudioSink.AudioTrackConfig?, listener as AnalyticsListener?)
            else -> AnalyticsCollector.notifyDecoderDisabled(owner as AnalyticsListener.EventTime?, payload as DecoderCounters?, listener as AnalyticsListener?)
        }
    }

    override fun execute(): kotlin.Any? =
        when (kind) {
            // Only kind 5 takes the TransportContext branch; any other kind expects payload to be
            // a Map.
            5 -> Uploader.d(
                owner as Uploader?,
                payload as TransportContext?
            )
            else -> Uploader.c(
                owner as Uploader?,
                payload as Map<*, *>?
            )
        }


    /**
     * Ignores kind and passes the finished task with owner and payload to ConfigFetchHandler.e,
     * returning its result.
     */
    override fun then(task: Task<Any?>): Any? = ConfigFetchHandler.e(owner as ConfigFetchHandler?, payload as Map<*, *>?, task)

    override fun onPaidEvent(value: AdValue) {
        // owner must be the AdmobNativeAd this listener was attached for; a null or other owner
        // throws at the cast.
        val _this = owner as AdmobNativeAd
        val placementId = payload as String?
        if (_this.adSourceId.isEmpty()) {
            // The id is filled once from the loaded adapter; if any link in that chain is null it
            // stays empty and is tried again on the next paid event.
            _this.adSourceId = _this.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        }
        val bidPrice = AdUtils.toImpressionData(value, _this.adSourceId)
        // Bucketing and stats run only when a floor price above a tiny epsilon is set; revenue is
        // reported either way.
        if (_this.floorPrice > 1e-09) {
            val num = bidPrice.price
            // round the price down into coarser buckets as it grows
            val num2 = if (num >= 80.0) ((num / 10).toInt() * 10).toDouble() else if (num >= 40.0) (
                (num / 5).toInt() * 5).toDouble() else if (num >= 24.0) ((num / 4).toInt() * 4).toDouble() else if (num >= 9.0) (
                (num / 3).toInt() * 3).toDouble() else if (num >= 5.0) num.toInt().toDouble() else 0.5 * (num / 0.5)
                .toInt()
            // Worked buckets: 85 -> 80, 42 -> 40, 25 -> 24, 10 -> 9, 7.3 -> 7, 3.7 -> 3.5 (halves
            // below 5), and 0.2 -> 0.0, which is lifted to 0.01 before the comparison with
            // lastPriceBucket.
            if ((if (num2 < 0.01) 0.01 else num2) != _this.lastPriceBucket) {
                // The raw price, not the bucket, is recorded, keyed by placement id with null
                // mapped to an empty string.
                StatsStore.addValue(placementId.orEmpty(), num)
            }
        }
        // Runs for every paid event, whether or not the floor check passed.
        _this.reportRevenue(bidPrice)
    }

    /** An AdMob native ad of the AdmobNativeAd owner loaded. */
    override fun onNativeAdLoaded(nativeAd: NativeAd) = (owner as AdmobNativeAd).onNativeAdLoaded(nativeAd)

    override fun create(rendererIndex: Int, group: TrackGroup?, support: IntArray?): ImmutableList<TrackSelector.VideoTrackInfo> {
        // owner supplies the Parameters and payload an int array indexed by renderer; its entry
        // for rendererIndex goes unchanged into every VideoTrackInfo.
        val _this = owner as TrackSelector.Parameters
        val _wasMax = payload as IntArray

        val num = _wasMax[rendererIndex]
        // num2 ends as the smallest pixel area among formats that nearly fill the viewport. It
        // stays MAX_VALUE when the viewport is unset or no format qualifies, and that marks every
        // format as within the limit below.
        var num2 = Integer.MAX_VALUE
        if (_this.viewportWidth != Integer.MAX_VALUE && _this.viewportHeight != Integer.MAX_VALUE) {
            num2 = Integer.MAX_VALUE
            val maxSizeWidth = _this.viewportWidth
            val maxSizeHeight = _this.viewportHeight
            for (formatIndex in 0 until group!!.length) {
                val betterFormat = group.formats[formatIndex]
                if (0 < betterFormat.width && 0 < betterFormat.height) {
                    val ow: Int
                    val oh: Int

                    // When the viewport may rotate and the format's landscape/portrait sense
                    // differs from the viewport's, width and height are swapped before fitting.
                    if (_this.viewportOrientationMayChange && (betterFormat.width > betterFormat.height) != maxSizeWidth > maxSizeHeight) {
                        ow = maxSizeHeight
                        oh = maxSizeWidth
                    } else {
                        ow = maxSizeWidth
                        oh = maxSizeHeight
                    }
                    val point: Point
                    // Fits the format's aspect ratio inside the viewport with ceiling division.
                    // For a 1920x1080 viewport and a 3840x2160 format the cross products tie, so
                    // width stays 1920 and height is (2160*1920+3839)/3840 = 1080.
                    point = if (betterFormat.width * oh >= betterFormat.height * ow) {
                        val bh = (betterFormat.height * ow + betterFormat.width - 1) / betterFormat.width
                        Point(ow, bh)
                    } else {
                        val bw = (betterFormat.width * oh + betterFormat.height - 1) / betterFormat.height
                        Point(bw, oh)
                    }
                    val betterArea = betterFormat.width * betterFormat.height
                    // A format counts only if it reaches 98% of the fitted size on both axes.
                    // Against a fitted 1920x1080, a 1280x720 format fails (1280 < 1881), while
                    // 3840x2160 passes and sets num2 to 8294400.
                    if (betterFormat.width >= (point.x * 0.98f).toInt()
                        && betterFormat.height >= (point.y * 0.98f).toInt()
                        && betterArea < num2
                    ) {
                        num2 = betterArea
                    }
                }
            }
        }
        val onlyInitialString = ImmutableList.builder<TrackSelector.VideoTrackInfo>()
        for (index in 0 until group!!.length) {
            val format = group.formats[index]
            // Unknown dimensions (-1) give a pixel count of -1, which fails the limit whenever one
            // was found.
            val pixelCount = if (format.width != -1 && format.height != -1) format.width * format.height else -1
            val withinC = num2 == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= num2

            onlyInitialString.add(
                TrackSelector.VideoTrackInfo(
                    rendererIndex,
                    group,
                    index,
                    _this,
                    support!![index],
                    num,
                    withinC
                )
            )
        }
        return onlyInitialString.build()
    }

    /**
     * result is ignored; the dialog is dismissed only while the activity is neither finishing nor
     * destroyed.
     */
    override fun onResult(result: Any?) {
        val activity = owner as FragmentActivity
        val dataChild = payload as DialogController
        if (!activity.isFinishing && !activity.isDestroyed && dataChild.dialog != null) {
            val popup = dataChild.dialog
            popup!!.dismiss()
        }
    }
}
