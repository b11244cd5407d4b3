/*
 * Tests the floating record ball and its tap panel. Each test shows the ball through the
 * dispatcher action, then taps it with openPanel to get the FloatBallPanel held in updateModule.
 * The panel tests check which activities its buttons start, which buttons replace or close it,
 * that an idle ball dims and tucks in, and that a cancelled touch or a release leaves no panel.
 * The ball is the one RecordFloatView instance, so teardown dismisses and releases it before the
 * next test sees it.
 */
package app.zalrevan

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.floating.FloatingActionDispatcher
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.RecordActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class RecordBallPanelTest {

    /**
     * Runs before every test, so the ball's overlay may be shown.
     */
    @Before
    fun grantOverlay() = ShadowSettings.setCanDrawOverlays(true)

    @After
    fun releaseBall() {
        // The instance outlives the test, so its overlay is dismissed first and then everything it
        // holds is released.
        RecordFloatView.getInstance().dismissOverlay()
        RecordFloatView.getInstance().releaseAll()
    }

    @Test
    fun panelButtonsReachStartHomeScreenshotBrushAndClose() {
        FloatingActionDispatcher.handleFloatAction("float_show_record")
        val ball = RecordFloatView.getInstance()

        // Each startedBy call opens a fresh panel, because a button click that starts an activity
        // leaves no panel behind for the next button.
        assertEquals(RecordActivity::class.java.name, startedBy(ball, R.id.tv_panel_start))
        assertEquals(MainActivity::class.java.name, startedBy(ball, R.id.iv_panel_home))
        assertEquals(ScreenShotActivity::class.java.name, startedBy(ball, R.id.iv_panel_screenshot))

        val panel = openPanel(ball)
        // Brush swaps this panel for another one: the old panel's rootView is cleared and
        // currentPanel is showing, and the test releases that panel itself.
        panel.rootView!!.findViewById<View>(R.id.iv_panel_brush).performClick()
        assertNull(panel.rootView)
        assertTrue(panel.currentPanel!!.isShowing)
        panel.currentPanel!!.releaseAll()

        openPanel(ball).rootView!!.findViewById<View>(R.id.iv_panel_close).performClick()
        assertNull(ball.updateModule)

        // A touch outside the panel's window is delivered to its root, and idling the looper runs
        // the dismissal it posts.
        openPanel(ball).rootView!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ball.updateModule)
    }

    @Test
    fun idleBallDimsAndTucksIntoItsEdgeUntilTouched() {
        FloatingActionDispatcher.handleFloatAction("float_show_record")
        val root = RecordFloatView.getInstance().floatView!!
        // Three seconds of looper time without a touch makes the ball half transparent and shifts
        // it right by a positive translationX.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0.5f, root.alpha)
        assertTrue(root.translationX > 0f)

        // A single ACTION_DOWN is enough to restore full alpha and zero translation, before any
        // UP.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        assertEquals(1f, root.alpha)
        assertEquals(0f, root.translationX)
    }

    @Test
    fun aCancelledTouchOpensNothingAndReleasingTheBallTakesItsPanelAway() {
        FloatingActionDispatcher.handleFloatAction("float_show_record")
        val ball = RecordFloatView.getInstance()
        val root = ball.floatView!!
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // A DOWN followed by a CANCEL 10 ms later is not a tap, so updateModule stays null.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ball.updateModule)

        val panel = openPanel(ball)
        // Releasing the ball also releases the panel it opened, which clears the panel's rootView.
        ball.releaseAll()
        assertNull(panel.rootView)
    }

    /**
     * Shows the ball again if an earlier step hid it. The DOWN at 0 ms and the UP at 10 ms land on
     * the same point, (5, 5), so they count as a tap and not a drag. Idling runs what the tap
     * posts, and the result fails if no panel was set.
     */
    private fun openPanel(ball: RecordFloatView): FloatBallPanel {
        if (!ball.isShowing) ball.show()
        val root = ball.floatView!!
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        return ball.updateModule!!
    }

    /**
     * Clicks the given panel button and returns the class of the activity the application shadow
     * recorded next, one reading for each click.
     */
    private fun startedBy(ball: RecordFloatView, button: Int): String {
        openPanel(ball).rootView!!.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className
    }
}
