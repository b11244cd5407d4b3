/*
 * A floating button shown while recording, with a timer text and a record icon from its layout.
 * Tapping it hides the button and opens an UpdateModule panel, and the panel's result callback
 * closes it and may show the button again; the panel starts with the button's current time text.
 * updateStatus and updateTime hand off to helper classes, and the time update writes to both the
 * button and any open panel. releaseAll and dismissOverlay release the panel and clear
 * updateModule.
 */
package app.zalrevan

import android.view.View
import android.view.WindowManager
import app.common.FlowBus
import app.recorder.RecorderContext
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.ScreenMetrics

/**
 * RecordFloatView: Floating window during recording.
 * - Displays a floating icon + timer during recording.
 */
class RecordFloatView : FloatViewBase() {

    companion object {
        private val instanceHolder = lazy { RecordFloatView() }
        fun getInstance() = instanceHolder.value
    }

    @JvmField var updateModule: UpdateModule? = null
    @JvmField var timeView: AppCompatTextView? = null
    @JvmField var recordIcon: AppCompatImageView? = null

    // -------------------------------------------------------------------------
    // UI Lifecycle
    // -------------------------------------------------------------------------

    override fun getLayoutId(): Int = R.layout.floating_view_record
    override fun getIconRes(): Int = R.drawable.ic_video_white

    override fun onViewCreated(view: View) {
        timeView = view.findViewById(R.id.tv_time)
        recordIcon = view.findViewById(R.id.iv_record)
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Starts the button at half the screen height, e.g. y = 1200 on a 2400 px tall screen.
        params.y = ScreenMetrics.getScreenHeight() / 2
        return params
    }

    override fun updateLayout() {
        val module = updateModule
        if (module != null) {
            // Passes the current toolbar flag into the open panel before laying it out again.
            module.setToolbarHidden(shouldHideToolbar)
            try {
                val root = module.rootView
                // updateViewLayout is called only for an attached root, and exceptions are printed
                // instead of thrown.
                if (root != null && root.isAttachedToWindow) {
                    module.windowManager?.updateViewLayout(root, module.params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // -------------------------------------------------------------------------
    // User Interaction
    // -------------------------------------------------------------------------

    override fun onViewClicked(view: View) {
        hide()

        // Releases a visible panel left from an earlier tap before a new one replaces it.
        dismissOverlay()

        updateModule = UpdateModule(view.context, shouldHideToolbar, { keepService ->
            if (SettingsStore.getStore().getBoolean("99PbgLDQ", false) && RecorderContext.isRecordingBusy()) {
                return@UpdateModule
            }

            if (keepService) {
                dismissOverlay()
            } else {
                dismissOverlay()
            }

            // The button returns only when a second stored flag is true; otherwise it stays hidden
            // after the panel closes.
            if (SettingsStore.getStore().getBoolean("cVwz7Aa9", false)) {
                show()
            }
        })

        // Copies the timer text so the panel shows the current time before the next update
        // arrives.
        val text = timeView?.text
        if (text != null) {
            updateModule?.timeText?.text = text.toString()
        }
    }

    // -------------------------------------------------------------------------
    // Gestures / Cancel Area
    // -------------------------------------------------------------------------

    override fun onTouchUp() {
        // Posts 0 on the "refresh_cancel_state" channel; BrushFloatView posts 3 for the same
        // event.
        FlowBus.get<Int>("refresh_cancel_state").post(CoroutineScope(Dispatchers.Main), 0)
    }

    // -------------------------------------------------------------------------
    // Cleanup
    // -------------------------------------------------------------------------

    override fun releaseAll() {
        updateModule?.releaseViews()
        updateModule = null
        super.releaseAll()
    }

    /** NORMAL shows the icon, a recording shows the timer; the open panel follows. */
    fun updateStatus(status: FloatBallPanel.State) {
        ChangeStatusSuspendLambda(status, this, null).invoke(null, null)
    }

    fun updateTime(time: String) = UpdateRecordTimeCoroutine(this, time).invokeSuspend()

    fun dismissOverlay() {
        // Only a visible panel is released. A null panel or one that is not VISIBLE is left in
        // place, and updateModule keeps its value.
        val isShowing = updateModule?.rootView?.visibility == View.VISIBLE
        if (isShowing) {
            updateModule?.releaseViews()
            updateModule = null
        }
    }
}
