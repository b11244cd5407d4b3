/*
 * Draw board float ball: its toolbar picks the doodle overlay's drawing mode, color and width, and
 * offers undo, screenshot and close. onViewCreated builds the DoodleFloatView and wires each tool,
 * and selectTool keeps one tool icon highlighted. The color board reports picks back through
 * ColorPickCallback into paintColor, paintWidth and the drawing view. Closing hides the board,
 * releases the doodle and any color board, then calls onDismiss.
 */
package app.zalrevan

import draw.DrawMode
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import app.home.video.ViewUtils
import app.startup.AppContextHolder

class DrawBoardFloatView : FloatViewBase() {

    /**
     * The highlighted tool icon; selectTool clears it before marking another.
     */
    private var selectedTool: AppCompatImageView? = null
    private var colorPicker: ColorBoardView? = null
    var doodleView: DoodleFloatView? = null
    /**
     * First value of the last color pick, handed back to a new ColorBoardView as its starting
     * color; starts at 1.
     */
    var paintColor = 1
    /**
     * Paint width passed to the color board and updated by its callback; starts at 20.
     */
    var paintWidth = 20
    /**
     * Called after close; BrushClick sets it to FloatShowLogger.
     */
    var onDismiss: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.floating_view_draw_board

    override fun getIconRes(): Int = R.drawable.ic_pen_tool_white
    override fun onTouchUp() {

    }

    override fun adjustLayoutParams(params: android.view.WindowManager.LayoutParams): android.view.WindowManager.LayoutParams {
        // Sets the window's y offset to 6 dp, converted to pixels.
        params.y = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        return params
    }

    override fun onViewClicked(view: View) {
        // No direct single-click behavior for draw ball
    }

    override fun onViewCreated(view: View) {
        isFocusable = false
        isTouchable = false
        // The doodle overlay is created along with the board, so every tool below finds it until
        // releaseAll has run.
        doodleView = DoodleFloatView(AppContextHolder.getAppContext())

        val brushLine = view.findViewById<AppCompatImageView>(R.id.iv_brush_line)
        // Brush line is the default tool; selectedTool is set directly because nothing is selected
        // yet.
        brushLine.isSelected = true
        selectedTool = brushLine
        doodleView?.setStyle(DrawMode.TYPE_BRUSH)
        val brushPixel = view.findViewById<AppCompatImageView?>(R.id.iv_brush_pixel)
        checkNotNull(brushPixel)
        ViewUtils.setClick(brushPixel) {
            selectTool(brushPixel)
            doodleView?.setStyle(DrawMode.TYPE_PIXEL)
        }
        ViewUtils.setClick(brushLine) {
            selectTool(brushLine)
            doodleView?.setStyle(DrawMode.TYPE_BRUSH)
        }
        val eraser = view.findViewById<AppCompatImageView>(R.id.iv_eraser)
        eraser.setOnClickListener(EraserClickListener(this, eraser))

        val magicTool = view.findViewById<AppCompatImageView>(R.id.iv_magic_tool)
        magicTool.setOnClickListener(
            ToolClickListener(
                0,
                this,
                magicTool
            )
        )
        val color = view.findViewById<AppCompatImageView?>(R.id.iv_color)
        if (color != null) {
            ViewUtils.setClick(color) {
                // Only one color board lives at a time: the previous one is released before a new
                // one opens on the current color and width.
                colorPicker?.releaseViews()
                colorPicker = ColorBoardView(
                    AppContextHolder.getAppContext(),
                    paintColor,
                    paintWidth,
                    ColorPickCallback(this)
                )
            }
        }


        val square = view.findViewById<AppCompatImageView>(R.id.iv_square)
        square.setOnClickListener(
            app.ui.ViewClickListener(
                1,
                this,
                square
            )
        )
        val tvStartShot = view.findViewById<AppCompatImageView?>(R.id.iv_screenshot)
        if (tvStartShot != null) {
            ViewUtils.setClick(tvStartShot) {
                ScreenShotActivity.ScreenShotLauncher.start(AppContextHolder.getAppContext())
            }
        }
        val circle = view.findViewById<AppCompatImageView>(R.id.iv_circle)
        circle.setOnClickListener(CircleClickListener(2, this, circle))

        val undo = view.findViewById<AppCompatImageView>(R.id.iv_revocation)
        undo.setOnClickListener(
            View.OnClickListener {
                doodleView?.drawingView?.undo()
            }
        )
        val arrow = view.findViewById<AppCompatImageView>(R.id.iv_arrow)
        arrow.setOnClickListener(
            ToolClickListener(
                1,
                this,
                arrow
            )
        )
        val close = view.findViewById<AppCompatImageView?>(R.id.iv_close)
        if (close != null) {
            ViewUtils.setClick(close) {
                // Hides and releases the overlays before onDismiss runs.
                hide()
                releaseAll()
                onDismiss?.invoke()
            }
        }
    }

    override fun releaseAll() {
        // Child windows are released and nulled before the base release, so later tool taps find
        // no doodle and change nothing.
        doodleView?.releaseViews()
        doodleView = null
        colorPicker?.releaseViews()
        colorPicker = null
        super.releaseAll()
    }

    companion object {
        /**
         * Created on the first read of value and reused after that.
         */
        val sharedInstance: Lazy<DrawBoardFloatView> = lazy { DrawBoardFloatView() }
    }

    /**
     * Example: with the brush selected, tapping the eraser clears the brush's selected state, sets
     * the eraser's, and stores the eraser.
     */
    fun selectTool(iv: AppCompatImageView) {
        selectedTool?.isSelected = false
        iv.isSelected = true
        selectedTool = iv
    }
}

/**
 * The circle tool of the draw board: selects its icon and switches the doodle to circles.
 */
class CircleClickListener(
    private val kind: Int,
    private val owner: DrawBoardFloatView,
    private val toolView: AppCompatImageView,
) : View.OnClickListener {
    /**
     * Selects this tool's icon and sets circle mode; the drawing is untouched when the doodle has
     * been released.
     */
    override fun onClick(v: View) {
        owner.selectTool(toolView)
        owner.doodleView?.setStyle(DrawMode.TYPE_CIRCLE)
    }
}
