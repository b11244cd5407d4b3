/*
 * A floating brush button built on FloatViewBase: tapping it hides the button and opens the shared
 * DrawBoardFloatView palette, and dismissing the palette shows the button again. Releasing a touch
 * posts 3 on the "refresh_cancel_state" bus channel, and releasing the button also releases the
 * palette it opened.
 */
package app.zalrevan

import android.view.View
import android.view.WindowManager
import app.common.FlowBus
import com.free.screenrecorder.videoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.ScreenMetrics

/**
 * Drawing tool view.
 */
class BrushFloatView : FloatViewBase() {

    companion object {
        val instanceHolder = lazy { BrushFloatView() }

        fun getInstance() = instanceHolder.value
    }

    private var palette: DrawBoardFloatView? = null

    override fun getLayoutId(): Int {
        return R.layout.floating_view_brush
    }

    override fun getIconRes(): Int {
        return R.drawable.ic_pen_tool_white
    }

    override fun adjustLayoutParams(params: WindowManager.LayoutParams): WindowManager.LayoutParams {
        // Sets y to 200 below half the screen height; a 2400 px tall screen gives y = 1000.
        params.y = ScreenMetrics.getScreenHeight() / 2 - 200
        return params
    }

    override fun onViewClicked(view: View) {
        hide()
        // Releases the palette from an earlier click before the shared one is fetched and given a
        // new dismiss callback.
        palette?.releaseAll()
        palette = null
        palette = DrawBoardFloatView.sharedInstance.value.apply {
            // show the brush button again once the palette is dismissed
            onDismiss = { this@BrushFloatView.show() }
        }
        palette?.show()
    }

    override fun onViewCreated(view: View) {

    }

    override fun onTouchUp() {
        FlowBus.get<Int>("refresh_cancel_state").post(CoroutineScope(Dispatchers.Main), 3)
    }

    override fun releaseAll() {
        palette?.releaseAll()
        palette = null
        super.releaseAll()
    }
}
