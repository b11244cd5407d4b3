/*
 * Full-screen overlay window holding the drawing surface; the draw board creates it and switches
 * its drawing mode through setStyle.
 */
package app.zalrevan

import draw.DrawMode
import android.content.Context
import android.view.WindowManager
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.widget.floatView.DrawingView

class DoodleFloatView(context: Context) : FloatWindowBase(context) {

    /**
     * Looked up on every access, so it is null before inflation or once the root view is released.
     */
    val drawingView get() = rootView?.findViewById<DrawingView>(R.id.drawingView)

    init {
        params?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
        inflateView()
    }

    override fun getLayoutId(): Int = R.layout.widget_float_doodle_view

    fun setStyle(type: DrawMode) {
        drawingView?.setStyle(type)
    }
}
