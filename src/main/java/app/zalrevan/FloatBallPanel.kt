package app.zalrevan

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.recorder.RecordState
import app.recorder.RecorderContext
import app.ui.MainThreadTask
import com.free.screenrecorder.videoeditor.R

/**
 * The record ball's control panel: start, pause or resume, stop, the elapsed time, and a toolbar of
 * home, screenshot and brush. Closing it calls onResult(true); a touch outside posts
 * MainThreadTask 11, which calls onResult(false).
 */
class FloatBallPanel(
    context: Context,
    hideToolbar: Boolean,
    val onResult: (Boolean) -> Unit
) : FloatWindowBase(context) {

    enum class State { NORMAL, START, PAUSE }

    var timeText: TextView? = null
    /** The draw board opened from this panel, if any. */
    var currentPanel: DrawBoardFloatView? = null
    private var startButton: View? = null
    private var pauseButton: TextView? = null
    private var stopButton: View? = null
    private var toolbar: View? = null

    init {
        params?.apply {
            gravity = Gravity.CENTER
            flags = flags or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        }
        inflateView()
        rootView?.let { root ->
            timeText = root.findViewById(R.id.tv_panel_time)
            startButton = root.findViewById(R.id.tv_panel_start)
            pauseButton = root.findViewById(R.id.tv_panel_pause)
            stopButton = root.findViewById(R.id.tv_panel_stop)
            toolbar = root.findViewById(R.id.ll_panel_tools)
            startButton?.setOnClickListener(StartRecordClick(this))
            pauseButton?.setOnClickListener(PauseResumeClick)
            stopButton?.setOnClickListener(StopClick)
            root.findViewById<View>(R.id.iv_panel_home).setOnClickListener(HomeClick)
            root.findViewById<View>(R.id.iv_panel_screenshot).setOnClickListener(ScreenshotButtonClick)
            root.findViewById<View>(R.id.iv_panel_brush).setOnClickListener(BrushClick(this))
            root.findViewById<View>(R.id.iv_panel_close).setOnClickListener(ToggleClickHandler(this))
            root.setOnTouchListener(OutsideTouch())
        }
        setToolbarHidden(hideToolbar)
        updateState(
            when (RecorderContext.instance.recorderState) {
                RecordState.RUNNING -> State.START
                RecordState.PAUSE -> State.PAUSE
                else -> State.NORMAL
            }
        )
    }

    override fun getLayoutId(): Int = R.layout.floating_view_record_panel

    fun setToolbarHidden(hidden: Boolean) {
        toolbar?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /** NORMAL offers start; a running or paused recording offers pause or resume, and stop. */
    fun updateState(state: State) {
        startButton?.visibility = if (state == State.NORMAL) View.VISIBLE else View.GONE
        pauseButton?.visibility = if (state == State.NORMAL) View.GONE else View.VISIBLE
        stopButton?.visibility = if (state == State.NORMAL) View.GONE else View.VISIBLE
        pauseButton?.setText(if (state == State.PAUSE) R.string.rec_panel_resume else R.string.rec_panel_pause)
    }

    /** Closes the draw board opened earlier and this panel, before a new draw board shows. */
    fun removeCurrent() {
        currentPanel?.releaseAll()
        currentPanel = null
        releaseViews()
    }

    private inner class OutsideTouch : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            if (event.action != MotionEvent.ACTION_OUTSIDE) return false
            view.post(MainThreadTask(this@FloatBallPanel, 11))
            return true
        }
    }
}
