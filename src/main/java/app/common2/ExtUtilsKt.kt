/*
 * Extension helpers for activities, views and exceptions. The report functions build a parameter
 * list from a code, a message and device details, then pass it to recordException or
 * recordThrowable. Those wrap the error in a new exception whose message carries the parameters,
 * and send it to Crashlytics. showLoading and dismissLoadingDialogs work as a pair on TimedDialog
 * fragments in the activity's support fragment manager.
 */
package app.common2

import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import analytics.Analytics
import app.core.AppState
import app.home.video.ViewUtils
import com.free.screenrecorder.videoeditor.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dialog.TimedDialog
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread for 100 ms, then dismisses every TimedDialog found in the support
 * fragment manager; any exception is sent to Crashlytics instead of being thrown.
 */
fun FragmentActivity.dismissLoadingDialogs() {
    try {
        Thread.sleep(100)

        val allFragments = supportFragmentManager.fragments
        allFragments.forEach { fragment ->
            if (fragment is app.dialog.TimedDialog) {
                // dismissAllowingStateLoss does not throw if the activity has already saved its
                // state.
                fragment.dismissAllowingStateLoss()
            }
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * Setup toolbar với title và back button
 */
fun View.setupToolbar(str: String, back: BackCallback) {
    val backButtonId = R.id.iv_back
    val tvTitleId = R.id.tv_title

    // Each view is looked up with a nullable find, so a layout without iv_back or tv_title is
    // skipped rather than failing.
    findViewById<AppCompatImageView>(backButtonId)?.let { ViewUtils.onClick(it) { back.onBack() } }

    val tvTitle = findViewById<AppCompatTextView>(tvTitleId)
    tvTitle?.let {
        // An empty title hides the text view instead of showing blank text.
        if (str.isEmpty()) {
            it.isVisible = false
        } else {
            it.text = str
            it.isVisible = true
        }
    }
}

/**
 * runBlocking makes the report synchronous for the caller.
 */
fun Exception.reportCrashlytics(code: String, message: String = "null", vararg pairs: Pair<String, String>) =
    runBlocking {
        try {
            val baseParams = listOf(
                "code" to code,
                "message" to message,
                "deviceId" to Analytics.getDeviceId(),
                "deviceModel" to Build.BRAND + " " + Build.MODEL,
                "sysVersion" to Build.VERSION.RELEASE
            )
            // Base pairs come first, so in recordException's find the code argument wins over a
            // caller pair also keyed "code"; one extra pair gives six in total.
            val allParams = baseParams + pairs
            val exception: Exception = this@reportCrashlytics
            exception.recordException(*allParams.toTypedArray())
            Log.e("Exception", "=======================================================")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

fun Throwable.recordThrowable(vararg pairs: Pair<String, String>) {
    try {
        val exception: Throwable =
            if (pairs.isNotEmpty()) {
                // The new exception carries neither the original stack trace nor a cause.
                Exception("${javaClass}: $message \n params = ${pairs.toList()} ")
            } else this
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(exception)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Exception.recordException(vararg pairs: Pair<String, String>) {
    try {
        val exception: Throwable =
            if (pairs.isNotEmpty()) {
                val message =
                    "${javaClass}: ${this.message} \n params = ${pairs.toList()} "
                // The value of the first "code" pair, or null if there is none, is passed with the
                // built message to ExceptionFactory.
                ExceptionFactory.createException(pairs.find {
                    it.first == "code"
                }?.second, message).apply {
                    // Copies the original stack trace so the reported trace points at where the
                    // error was thrown.
                    stackTrace = this@recordException.stackTrace
                }
            } else this
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(exception)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Works like reportCrashlytics but reports through recordThrowable.
 */
fun Throwable.reportThrowable(code: String, message: String = "null", vararg pairs: Pair<String, String>) {
    runBlocking {
        try {
            val baseParams = listOf(
                "code" to code,
                "message" to message,
                "deviceId" to Analytics.getDeviceId(),
                "deviceModel" to Build.BRAND + " " + Build.MODEL,
                "sysVersion" to Build.VERSION.RELEASE
            )
            val allParams = baseParams + pairs
            val exception: Throwable = this@reportThrowable
            exception.recordThrowable(*allParams.toTypedArray())
            Log.e("Exception", "=======================================================")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Show loading dialog once the activity has reached the started state
 */
fun FragmentActivity.showLoading(cancelable: Boolean) {
    val activity: FragmentActivity = this

    // The dialog is created now but shown only once the activity is started.
    val loadingDialog = app.dialog.TimedDialog(cancelable)

    lifecycleScope.launch {
        // Suspends until the lifecycle is at least STARTED; if the activity is destroyed first,
        // the dialog is never shown.
        lifecycle.withStarted {
            val manager = activity.supportFragmentManager
            // The flag is read at show time, not when showLoading was called.
            if (AppState.canShowDialog) {
                try {
                    // showNow commits synchronously; a failure is printed and the dialog is
                    // dropped.
                    loadingDialog.showNow(manager, "LoadingDialog")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
