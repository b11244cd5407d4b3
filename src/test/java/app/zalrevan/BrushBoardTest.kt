/*
 * A Robolectric test of the floating brush tool, driven through FloatingActionDispatcher. Before
 * each test the overlay permission is granted. After each test both float views are released,
 * because their instances are shared through sharedInstance and getInstance(). The test taps the
 * brush ball to open the drawing board, sets a stroke width on the colour board and draws shapes
 * by dispatching touches. It then reads DrawingView.history, a list of (shape, paint) pairs, to
 * check what was kept after drawing and undoing. Windows added outside any activity, such as the
 * colour board, are found through the views held by the shadow WindowManager.
 */
package app.zalrevan

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import app.floating.FloatingActionDispatcher
import app.model.ArrowShape
import app.model.CircleShape
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.widget.floatView.DrawingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class BrushBoardTest {

    @Before
    fun grantOverlay() {
        // Settings.canDrawOverlays reports true from here on.
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun releaseFloats() {
        // Releasing both views stops windows from this test surviving into the next one.
        DrawBoardFloatView.sharedInstance.value.releaseAll()
        BrushFloatView.getInstance().releaseAll()
    }

    @Test
    fun brushBallOpensTheBoardDrawsWithItsSettingsUndoesAndComesBack() {
        FloatingActionDispatcher.handleFloatAction("float_show_brush")
        val ball = BrushFloatView.getInstance()
        tap(ball.floatView!!)

        val board = DrawBoardFloatView.sharedInstance.value
        assertFalse(ball.isShowing)
        assertTrue(board.isShowing)
        val canvas = board.doodleView!!.drawingView!!

        // the colour board: a wider stroke saved with the selected colour reaches the canvas
        board.floatView!!.findViewById<View>(R.id.iv_color).performClick()
        // The colour board is identified as the window view that contains tv_save.
        val colorBoard = windowViews().first { it.findViewById<View>(R.id.tv_save) != null }
        val width = colorBoard.findViewById<SeekBar>(R.id.seekbar)
        // The listener is called directly with progress 42 and fromUser true; the square's paint
        // then shows a stroke width of 42.
        shadowOf(width).onSeekBarChangeListener.onProgressChanged(width, 42, true)
        colorBoard.findViewById<View>(R.id.tv_save).performClick()
        // Saving removes the colour board's window.
        assertFalse(windowViews().contains(colorBoard))

        board.floatView!!.findViewById<View>(R.id.iv_square).performClick()
        drag(canvas, 10f, 10f, 60f, 80f)
        val (square, squarePaint) = canvas.history.last()
        assertEquals(RectF(10f, 10f, 60f, 80f), square)
        assertEquals(42f, (squarePaint as Paint).strokeWidth)
        // Black is the colour the square's paint is expected to carry.
        assertEquals(Color.parseColor("#000000"), squarePaint.color)

        board.floatView!!.findViewById<View>(R.id.iv_circle).performClick()
        drag(canvas, 0f, 0f, 60f, 80f)
        // A drag from (0, 0) to (60, 80) gives a centre of (30, 40). The radius is 50, half the
        // diagonal: √(60² + 80²) = 100, and 100 / 2 = 50.
        assertEquals(CircleShape(30f, 40f, 50f), canvas.history.last().first)

        board.floatView!!.findViewById<View>(R.id.iv_revocation).performClick()
        // The undo removes the circle, leaving only the square.
        assertEquals(1, canvas.history.size)

        // the magic trail is never kept; the arrow is
        board.floatView!!.findViewById<View>(R.id.iv_magic_tool).performClick()
        drag(canvas, 0f, 0f, 60f, 80f)
        // After the magic drag, history still holds a single entry.
        assertEquals(1, canvas.history.size)
        board.floatView!!.findViewById<View>(R.id.iv_arrow).performClick()
        drag(canvas, 0f, 0f, 60f, 80f)
        assertTrue(canvas.history.last().first is ArrowShape)

        board.floatView!!.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(board.isShowing)
        assertTrue(ball.isShowing)
    }

    private fun windowViews(): List<View> {
        val wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Shadow.extract<ShadowWindowManagerImpl>(wm).views
    }

    private fun tap(view: View) {
        // A down and an up at the same point 10 ms apart. The idle then runs whatever the tap
        // posted to the main looper.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Down, one move and up, with the up at the end point; no looper idling follows.
     */
    private fun drag(view: DrawingView, x0: Float, y0: Float, x1: Float, y1: Float) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x1, y1, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x1, y1, 0))
    }
}
