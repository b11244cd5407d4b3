/*
 * A single class implements many unrelated callback interfaces, and only onCompleted reads the
 * constructor value `kind`; every other method behaves the same for any instance. Most methods
 * forward to, or wrap, one library call: bitmap decoding, Crashlytics reporting, inset-based
 * margins, reflective loading of the FLAC extractor, and header frame filtering. onCompleted picks
 * a branch by `kind`. Depending on that branch, it turns on deprecated-event filtering,
 * synchronously fetches cloud bridge settings, or installs a process-wide crash handler and
 * uploads stored crash reports. The class has no mutable fields of its own; it changes only global
 * statics such as CrashReportHandler.instance, DeprecatedEventFilter.enabled and
 * ReflectionGuard.enabled.
 */
package app.bridge

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.transition.Transition

import com.chad.library.adapter.base.listener.OnItemClickListener as OnItemActionListener
import anr.AnrWatcher
import bitmap.BitmapUtils
import bitmap.DataParseException
import callback.ValueConsumer
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsResponseCallback
import codec.CodecInfo
import codec.CodecUtils

import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.kwai.network.a.t7_2
import com.kwai.network.a.x7_2
import com.kwai.network.library.crash.model.message.ExceptionMessage
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.common.anr.ANRError

import core.ApiRequest
import core.LogBehavior
import core.RequestBatch
import core.RequestBatchTask
import core.RequestMethod
import core.SdkConfig
import core.UserSettings
import crashreport.CrashReportHandler
import app.home.video.ViewUtils
import app.events.DeprecatedEventFilter
import extractor.ContainerExtractor
import extractor.ExtractorRegistry
import guard.ReflectionGuard
import image.BitmapImageDecoder
import image.ImageDecodeException
import instrument.CrashReport
import instrument.CrashReportCallback
import instrument.CrashReportFilter
import instrument.CrashReportUtils
import app.common.LogUtil
import mapping.Mapper
import metadata.FrameTagDecoder
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import video.DeleteVideoCallback

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

class TaskDispatcher(@JvmField val kind: Int) : ValueConsumer, BitmapImageDecoder.BitmapDecoder,
    CodecUtils.Listener, ExtractorRegistry.LibraryLoader.ConstructorProvider, FrameTagDecoder.FrameFilter,
    Transition.TransitionNotification, Mapper, FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Context>,
    SuccessContinuation<ConfigFetchHandler.FetchResponse, Void>,
    x7_2, AnrWatcher.Listener, OnItemActionListener, OnApplyWindowInsetsListener {

    override fun a(
        i: Int,
        message: ExceptionMessage,
    ) {
        t7_2.a(i, message)
    }

    /**
     * The value must be a non-null DeleteVideoCallback.Holder; anything else fails the cast with
     * an exception before release is reached.
     */
    override fun accept(value: Any?) {
        (value as DeleteVideoCallback.Holder).handle.release()
    }

    override fun onItemClick(
        dataAdapter: ItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
    }

    override fun reportAnr(error: ANRError) {
        val context = MyApplication.appContext
        // recordException logs the ANR as a non-fatal event, so the app keeps running after it is
        // reported.
        FirebaseCrashlytics.getInstance().recordException(error)
        error.toString()
    }

    override fun isSoftwareCodec(value: Any?): Int {
        val info = value as CodecInfo

        val pattern : Pattern = CodecUtils.codecPattern
        // The prefix match is case-sensitive, so "OMX.google.h264.decoder" gives 1 and
        // "OMX.other.decoder" gives 0.
        return if (info.name.startsWith("OMX.google")) 1 else 0
    }

    override fun onCompleted(enabled: Boolean){
        // The branch depends only on `kind`; `enabled` then gates the work, so a false value does
        // nothing in every branch.
        when (kind) {
            9 -> {
            }
            11 -> if (enabled) {
                // The class is skipped once the guard has blocked it, and any Throwable while
                // loading is reported to the guard instead of reaching the caller.
                if (!ReflectionGuard.isBlocked(DeprecatedEventFilter::class.java)) {
                    try {
                        DeprecatedEventFilter.enabled = true
                        DeprecatedEventFilter.loadDeprecatedEvents()
                    } catch (e: Throwable) {
                        ReflectionGuard.report(DeprecatedEventFilter::class.java, e)
                    }
                }
            }
            12 -> if (enabled) {
                val cloudBridgeLoggingTag =
                    CloudBridgeSettings.loggingTag
                val behavior = LogBehavior.APP_EVENTS
                try {
                    val jsonObject =
                        SettingsResponseCallback()

                    // The path is the app id plus "/cloudbridge_settings", so app id "123"
                    // requests "123/cloudbridge_settings" with SettingsResponseCallback handling
                    // the reply.
                    val request =
                        ApiRequest(
                            null,
                            SdkConfig.getAppId()
                                    + "/cloudbridge_settings",
                            null,
                            RequestMethod.GET,
                            jsonObject
                        )

                    com.facebook.internal.n_2.a_2.b(
                        behavior,
                        cloudBridgeLoggingTag,
                        " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                        request
                    )

                    // executeAndWait blocks the calling thread until the response has been
                    // handled; only JSONException is caught here, so other exceptions reach the
                    // caller.
                    request.executeAndWait()
                } catch (e1: JSONException) {
                    com.facebook.internal.n_2.a_2.b(
                        behavior,
                        cloudBridgeLoggingTag,
                        " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                        e1.stackTraceToString()
                    )
                }
            }
            else -> if(enabled) {
                // Locking on the class object keeps concurrent calls from installing two handlers.
                // The null check then limits installation to the first call, while the upload
                // still runs on every call when auto logging is on.
                synchronized(CrashReportHandler::class.java) {
                    if(UserSettings.isAutoLogEnabled()){
                        CrashReportHandler.upload()
                    }
                    if (CrashReportHandler.instance == null) {
                        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
                        // The new handler is built around the previous default handler, so the
                        // handler that was installed before is still passed to it.
                        CrashReportHandler.instance =
                            CrashReportHandler(
                                previousHandler
                            )
                        Thread.setDefaultUncaughtExceptionHandler(
                            CrashReportHandler.instance
                        )
                    }
                }

                // The report part runs only with CrashShield on, but the guard flag at the end is
                // set even when auto logging blocks the upload.
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    androidx.media3.ui.f_2.n = true
                    if (UserSettings.isAutoLogEnabled() && !com.facebook.internal.u_2.s()) {
                        val instrumentDirectory = CrashReportUtils.getReportDirectory()

                        val files =
                            instrumentDirectory?.listFiles(CrashReportFilter(0)) ?: arrayOf()

                        val requests = mutableListOf<ApiRequest>()
                        for (file in files) {
                            val report =
                                CrashReport(
                                    file
                                )
                            if (report.isValid()) {
                                val param = JSONObject()
                                try {
                                    // A report whose text cannot be put into the JSON body is
                                    // skipped silently, and the remaining reports are still sent.
                                    param.put("crash_shield", report.toString())
                                    val graphRequest = ApiRequest.Companion.newPostRequest(
                                        null,
                                        String.format("%s/instruments",
                                            SdkConfig.getAppId()
                                        ),
                                        param,
                                        CrashReportCallback(
                                            report
                                        )
                                    )
                                    requests.add(graphRequest)
                                } catch (e: JSONException) {
                                    // ignore
                                }
                            }
                        }

                        // All requests go out together as one batch on the SDK executor, so this
                        // method does not wait for them; an empty list sends nothing.
                        if (requests.isNotEmpty()) {
                            val requestsArray = RequestBatch(requests)
                            com.facebook.internal.v_2.b(requestsArray)
                            RequestBatchTask(requestsArray)
                                .executeOnExecutor(SdkConfig.getExecutor())
                        }
                    }
                    ReflectionGuard.enabled = true
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                }
            }
        }
    }

    @Throws(ImageDecodeException::class)
    override fun decodeBitmap(length: Int, data: ByteArray): Bitmap {
        // `length` is the number of bytes passed to decode and may be smaller than data.size. For
        // example, a 4096-byte buffer with length 1000 gives "(data.length = 4096, input length =
        // 1000)" in the error.
        try {
            return BitmapUtils.decode(data, length)
        } catch (e: DataParseException) {
            throw ImageDecodeException(
                "Could not decode image data with BitmapFactory. (data.length = " + data.size
                        + ", input length = " + length + ")", e
            )
        } catch (e: IOException) {
            // I/O failures are wrapped without a message of their own, so callers only ever see
            // ImageDecodeException.
            throw ImageDecodeException(e)
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {

        val f = windowInsets.getInsets(7)
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        LogUtil.logInfo("====insets.bottom ${f.bottom}===")
        LogUtil.logInfo("====insets.top ${f.top}===")
        // The bottom margin is a fixed 90 dp plus the bottom inset, so if dpToPx returns 270 and
        // the inset is 63, the margin becomes 333 px. The top inset is only logged.
        mlp.bottomMargin = ViewUtils.dpToPx(90, view) + f.bottom
        // Assigning layoutParams again is what makes the view re-layout with the new margin.
        view.layoutParams = mlp
        // Returning CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED
    }

    // Only offered when the FLAC extension library is present and reports itself available
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun getFlacConstructor(): Constructor<out ContainerExtractor>? {
        // The result of isAvailable is compared with `true`, so a null or false result returns
        // null. A missing class still throws ClassNotFoundException, as the @Throws list declares.
        return if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor::class.java).getConstructor(
                Int::class.javaPrimitiveType
            )
        else null
    }

    override fun apply(input: Any?): Any? {
        return null
    }

    override fun notifyListener(
        listener: Transition.TransitionListener, transition: Transition, reverse: Boolean
    ) {
        // `reverse` is ignored; every notification becomes a pause.
        listener.onTransitionPause(transition)
    }

    // Accepts COMM and MLLT frames
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        // When majorVersion is 2 the fourth id is not checked, so for that version a match on the
        // first three ids is enough.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2) ||
                id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2)
    }

    override fun extract(context: Context?): String {
        return FirebaseCommonRegistrar.c(context
        )
    }

    override fun then(response: ConfigFetchHandler.FetchResponse?): Task<Void> {
        return FirebaseRemoteConfig.c(response
        )
    }
}
