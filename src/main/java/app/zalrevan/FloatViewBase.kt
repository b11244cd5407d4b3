/*
 * The ball window is built on the first show() and kept in floatView until release(), after which
 * show() builds it again; any later show() only unhides it. Subclasses supply the layout, icon,
 * params tweak and the created, clicked and touch-up hooks. The drag listener and the idle timer
 * share layoutParams, attachEdge and idleTask: each touch-down cancels the pending dim, and each
 * lift of the finger schedules a fresh one. So BackgroundTask 1 runs only after 3 s without a
 * touch.
 */
package app.zalrevan

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.startup.AppContextHolder
import app.ui.BackgroundTask
import kotlin.math.abs

/**
 * A floating ball over other apps: shown by show(), dragged with a finger, snapped to the nearer
 * side edge when let go, and tapped to act (onViewClicked).
 */
abstract class FloatViewBase {
    enum class AttachEdge { TOP, BOTTOM, LEFT, RIGHT }

    /**
     * Read anew from AppContextHolder on each access, not stored.
     */
    val context: Context get() = AppContextHolder.appContext
    var windowManager: WindowManager? = null
    var floatView: FrameLayout? = null
    var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Set to LEFT or RIGHT by the drag listener when a drag ends.
     */
    var attachEdge = AttachEdge.RIGHT
    var shouldHideToolbar = false
    /**
     * Read only when the window is first built; true clears FLAG_NOT_FOCUSABLE so the window can
     * take input focus.
     */
    var isFocusable = false
    /** Whether the ball takes drags and taps itself; a toolbar of buttons sets it false. */
    var isTouchable = true

    abstract fun getLayoutId(): Int
    abstract fun getIconRes(): Int
    abstract fun adjustLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams
    abstract fun onViewCreated(view: View)
    abstract fun onViewClicked(view: View)
    abstract fun onTouchUp()

    /** Called after the ball moved, so windows tied to it can follow. */
    open fun updateLayout() {}

    /**
     * False before the first show() and after release(), since floatView is null then; hide() also
     * makes it false.
     */
    val isShowing: Boolean get() = floatView?.visibility == View.VISIBLE

    /**
     * The pending dim-and-tuck task, kept so a later schedule or a touch-down can cancel it.
     */
    private var idleTask: Runnable? = null

    /** Once the ball sits untouched for 3 s, BackgroundTask 1 dims it and tucks it into its edge. */
    private fun scheduleIdle(view: FrameLayout) {
        // Cancels the task still pending, so one idle timer runs per ball.
        idleTask?.let { view.removeCallbacks(it) }
        idleTask = BackgroundTask(1, view, this).also { view.postDelayed(it, 3000L) }
    }

    fun show() {
        val view = floatView
        // Already built: only unhide it and restart the idle timer; the params stay as they were.
        if (view != null) {
            view.visibility = View.VISIBLE
            scheduleIdle(view)
            return
        }
        val root = FrameLayout(context)
        // Inflated into root with attach true, so the layout's top view is root's first child.
        val content = LayoutInflater.from(context).inflate(getLayoutId(), root, true).let { root.getChildAt(0) }
        (content as? ImageView)?.setImageResource(getIconRes())
        floatView = root
        // Called before the params exist and before the window is added.
        onViewCreated(content)
        val params = overlayParams().apply {
            gravity = Gravity.TOP or Gravity.START
            // x starts at the screen width, matching the RIGHT default of attachEdge;
            // adjustLayoutParams may change it.
            x = context.resources.displayMetrics.widthPixels
            if (isFocusable) flags = flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE.inv()
        }
        // The returned params are the ones stored, added with the window and moved by the drag
        // listener.
        layoutParams = adjustLayoutParams(params)
        // Without this listener nothing moves the window or calls onViewClicked.
        if (isTouchable) root.setOnTouchListener(DragListener())
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(root, layoutParams)
        scheduleIdle(root)
    }

    fun hide() {
        floatView?.visibility = View.GONE
    }

    /** Takes the ball off the screen; the next show() builds it again. */
    fun release() {
        val view = floatView ?: return
        // Clearing floatView first makes a second call return at once and lets show() build a new
        // window.
        floatView = null
        try {
            windowManager?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A subclass with more windows can override this to free them as well.
     */
    open fun releaseAll() = release()

    /**
     * Holds the state of one gesture; ACTION_DOWN resets it.
     */
    private inner class DragListener : View.OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var moved = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // No params means the window was never built; the touch is not consumed.
            val params = layoutParams ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = params.x
                    startY = params.y
                    moved = false
                    // Cancels the pending idle task so the ball is not dimmed mid-touch.
                    idleTask?.let { view.removeCallbacks(it) }
                    // Undoes any dim or tuck: full opacity, normal scale, no offset.
                    view.alpha = 1f
                    view.scaleX = 1f
                    view.scaleY = 1f
                    view.translationX = 0f
                    view.translationY = 0f
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Once either axis passes the slop, the gesture stays a drag even if the
                    // finger comes back; with a slop of 8 px, dx 10 sets moved.
                    if (abs(dx) > touchSlop() || abs(dy) > touchSlop()) moved = true
                    if (moved) {
                        // Offsets are taken from the down position, not from the last move, so
                        // rounding does not add up.
                        params.x = startX + dx.toInt()
                        params.y = startY + dy.toInt()
                        windowManager?.updateViewLayout(view, params)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (!moved) {
                        // A tap passes the inflated content view to onViewClicked; a cancelled
                        // gesture clicks nothing.
                        if (event.actionMasked == MotionEvent.ACTION_UP) floatView?.getChildAt(0)?.let { onViewClicked(it) }
                    } else {
                        val screenWidth = context.resources.displayMetrics.widthPixels
                        // The finger's side picks the edge: on a 1080 px screen, rawX 500 < 540
                        // gives LEFT and x 0, while rawX 700 gives RIGHT and x 1080 minus the view
                        // width; y is kept.
                        attachEdge = if (event.rawX < screenWidth / 2f) AttachEdge.LEFT else AttachEdge.RIGHT
                        params.x = if (attachEdge == AttachEdge.LEFT) 0 else screenWidth - view.width
                        windowManager?.updateViewLayout(view, params)
                        // Runs after the window has its new x, before onTouchUp.
                        updateLayout()
                        onTouchUp()
                    }
                    // Taps and drags alike restart the idle timer.
                    floatView?.let { scheduleIdle(it) }
                }
            }
            // Consumes every event so the rest of the gesture keeps coming here.
            return true
        }

        private fun touchSlop() = ViewConfiguration.get(context).scaledTouchSlop
    }
}
