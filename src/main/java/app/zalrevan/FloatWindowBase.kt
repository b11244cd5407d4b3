package app.zalrevan

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/** A plain overlay window: subclasses set params, then inflateView() adds getLayoutId() on screen. */
abstract class FloatWindowBase(val context: Context) {
    val windowManager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    var rootView: View? = null
    var params: WindowManager.LayoutParams? = overlayParams()

    abstract fun getLayoutId(): Int

    fun inflateView() {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), null)
        rootView = view
        windowManager?.addView(view, params)
    }

    /** Takes the window off the screen; a second call does nothing. */
    open fun releaseViews() {
        val view = rootView ?: return
        rootView = null
        try {
            windowManager?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() = releaseViews()
}

/** Overlay params over other apps, not focusable, wrapping their content. */
fun overlayParams(): WindowManager.LayoutParams = WindowManager.LayoutParams(
    WindowManager.LayoutParams.WRAP_CONTENT,
    WindowManager.LayoutParams.WRAP_CONTENT,
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE,
    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
    PixelFormat.TRANSLUCENT
)
