/*
 * Binds a layout's title and subtitle views to a RecordPrepareActivity.BackPressListener.
 * setCallback stores the listener, sets a dirty bit and asks for a rebind. executeBindings later
 * reads and clears the bits under a lock and, when they show a change, attaches click actions to
 * both views through ViewUtils. Each click action is a handler object that is created once, reused
 * on later rebinds, and reaches the listener's activity when clicked. One handler logs the choice,
 * relaunches the main screen and finishes. The other walks the overlay-permission flow.
 */
package app.binding

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import ad.center.AdCenter
import analytics.Analytics
import app.common.LogUtil
import app.home.video.ViewUtils
import app.ui.MainThreadTask
import app.ui.helpers.DeferredAction
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.set.OverlayPermissionCallback
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity

class RecordPrepareBinding2 private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : RecordPrepareBinding(bindingComponent, root, bindings[2] as AppCompatTextView, bindings[1] as AppCompatTextView) {

    /**
     * Dirty bits: 0x1 means the callback changed and 0x2 means a full rebind was requested. The
     * starting -1 is replaced by invalidateAll during init, and executeBindings reads and clears
     * the field under the object's lock.
     */
    var mDirtyFlags = -1L
    /**
     * Handlers are created on the first bind with a non-null callback and reused after that; a new
     * callback only swaps their value. This one is attached to title and the next one to subtitle.
     */
    var mHandlerOnTryClickAppCompatKotlinFunction0: LaterClickHandler? = null
    var mHandlerOnCloseClickAppCompatKotlinFunction01: OpenClickHandler? = null

    /**
     * Maps three view slots from the inflated root: slot 0 is the root layout, and slots 1 and 2
     * are passed to the superclass constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null))

    /**
     * Clears the view tags used for slot mapping, registers this binding on the root under
     * R.id.dataBinding so it can be found from the view, and schedules the first bind.
     */
    init {
        (bindings[0] as LinearLayoutCompat).tag = null
        title.tag = null
        subtitle.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        // Assigns rather than ORs the flags, so executeBindings then sees 0x2. That passes the 0x3
        // mask and rewires both click actions even when no callback has been set.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return if (mDirtyFlags != 0x0L) true else false }
    }

    /**
     * Stores the listener, marks bit 0x1, notifies observers of variable id 2 and requests a
     * rebind; the views change only when executeBindings runs.
     */
    override fun setCallback(callback: RecordPrepareActivity.BackPressListener?) {
        mCallback = callback
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 2 is handled, by routing it to setCallback. Any other id returns false so
     * the caller knows it was not consumed, and a value of another type fails the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 2) return false
        setCallback(value as RecordPrepareActivity.BackPressListener?)
        return true
    }

    /**
     * Takes the dirty bits and clears them under the lock, so a change made while binding
     * schedules a fresh pass. Example: flags of 0x1 after setCallback give 0x1 and 0x3 = 0x1, so
     * both handlers get the listener; with a null callback both views are given a null click
     * action instead.
     */
    override fun executeBindings() {
        var localFlags = 0x0L
        synchronized(this) {
            localFlags = mDirtyFlags
            mDirtyFlags = 0x0L
        }
        var callbackOnTryClickAppCompatKotlinFunction0: (() -> Any?)? = null
        val callback = mCallback
        var callbackOnCloseClickAppCompatKotlinFunction01: (() -> Any?)? = null
        val callbackVariable = localFlags and 0x3L
        if (callbackVariable != 0L && callback != null) {
            var laterClickHandler = mHandlerOnTryClickAppCompatKotlinFunction0
            if (laterClickHandler == null) {
                laterClickHandler = LaterClickHandler()
                mHandlerOnTryClickAppCompatKotlinFunction0 = laterClickHandler
            }
            laterClickHandler.value = callback
            callbackOnTryClickAppCompatKotlinFunction0 = laterClickHandler

            var openClickHandler = mHandlerOnCloseClickAppCompatKotlinFunction01
            if (openClickHandler == null) {
                openClickHandler = OpenClickHandler()
                mHandlerOnCloseClickAppCompatKotlinFunction01 = openClickHandler
            }
            openClickHandler.value = callback
            callbackOnCloseClickAppCompatKotlinFunction01 = openClickHandler
        }
        if (callbackVariable != 0L) {
            ViewUtils.setOnClickAction(title, onClickAction = callbackOnTryClickAppCompatKotlinFunction0)
            ViewUtils.setOnClickAction(subtitle, onClickAction = callbackOnCloseClickAppCompatKotlinFunction01)
        }
    }

    /**
     * Attached to subtitle. If returnToMainIfOverlayAllowed reports true, nothing more happens.
     * Otherwise a task chosen by manufacturer, and in one case by API level, is posted on the root
     * view 500 ms later. Then, while overlays are still not permitted, ads are turned off through
     * AdCenter.canShowAd and the system overlay settings screen is opened with request code 90001.
     * The float ball controller is started in either case.
     */
    class OpenClickHandler : () -> Any? {
        var value: RecordPrepareActivity.BackPressListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity

            Analytics.logEvent("first_complete_float_ball_guide_open", "type" to "open")
            if (!activity.returnToMainIfOverlayAllowed()) {
                val manufacturer = Build.MANUFACTURER
                // Caller frame for the debug message
                var stack = Throwable().stackTrace
                stack[1].fileName
                stack[1].methodName
                stack[1].lineNumber
                // A manufacturer that differs from the literal, ignoring case, posts
                // DeferredAction with argument 0. A matching one posts MainThreadTask with
                // argument 10, but only on API 31 or newer.
                if (!manufacturer.equals("samsung", ignoreCase = true)) {
                    stack = Throwable().stackTrace
                    stack[1].fileName
                    stack[1].methodName
                    stack[1].lineNumber
                    (activity.binding as RecordPrepareBinding).root.postDelayed(DeferredAction(activity, 0), 500L)
                } else {
                    LogUtil.logInfo(":")

                    val lineNumber2 = Build.VERSION.SDK_INT >= 31

                    if (lineNumber2) {
                        LogUtil.logInfo(":")
                        (activity.binding as RecordPrepareBinding).root.postDelayed(MainThreadTask(activity, 10), 500L)
                    } else {
                        LogUtil.logInfo(":")
                    }
                }
                if (!Settings.canDrawOverlays(activity)) {
                    Analytics.logEvent("first_enter_system_float_ball_setting")
                    // The package: URI makes the settings screen open for this app's own entry.
                    val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                    AdCenter.canShowAd = false
                    activity.startActivityForResult(i, 90001)
                }
                // Runs whether or not the settings screen was opened, passing an
                // OverlayPermissionCallback bound to the activity.
                activity.floatBallControllerLazy.value.start(0L, 500L, OverlayPermissionCallback(activity))
            }

            return null
        }
    }

    /**
     * Attached to title. It logs the choice with type later, launches the main screen through
     * MainActivity.MainLauncher and finishes the current activity. executeBindings sets value
     * before attaching the handler, and the !! throws if the handler is ever invoked with value
     * still null.
     */
    class LaterClickHandler : () -> Any? {
        var value: RecordPrepareActivity.BackPressListener? = null

        override fun invoke(): Any? {
            val activity = value!!.activity
            Analytics.logEvent("first_complete_float_ball_guide_open", "type" to "later")
            MainActivity.MainLauncher.launch()
            activity.finish()

            return null
        }
    }
}
