/*
 * Robolectric tests of the floating camera window, which is shown and hidden through
 * FloatingActionDispatcher actions. Before each test the overlay permission is granted and two
 * shadow cameras are registered: "0" facing back and "1" facing front. After each test the window
 * is hidden. The first test drags the window, flips the camera and waits for the controls to hide.
 * It then checks that the position saved under two SettingsStore keys comes back when the window
 * is shown again. The second test drags the scale handle to both extremes and checks that the size
 * is clamped, that the window stays square and that the size is restored within a pixel.
 */
package app.zalrevan

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.floating.FloatingActionDispatcher
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.widget.camera.OkCameraView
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CameraFloatWindowTest {

    @Before
    fun frontAndBackCamera() {
        ShadowSettings.setCanDrawOverlays(true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Each camera reports only its lens facing and the backward-compatible capability.
        listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT)
            .forEach { (id, facing) ->
                val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
                shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
                shadowOf(characteristics).set(
                    CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
                )
                shadowOf(manager).addCamera(id, characteristics)
            }
    }

    @After
    fun closeWindow() = FloatingActionDispatcher.handleFloatAction("float_hide_camera")

    @Test
    fun frontPreviewDragsFlipsHidesItsControlsAndComesBackWhereItWasLeft() {
        FloatingActionDispatcher.handleFloatAction("float_show_camera")
        val window = CameraFloatWindow.instance!!
        shadowOf(Looper.getMainLooper()).idle()
        // The window's root view is attached only after the looper has run.
        assertTrue(window.root.isAttachedToWindow)
        val startX = window.layoutParams.x
        val startY = window.layoutParams.y

        // dragged by the preview (the top left corner): the buttons sit along the bottom
        touch(window.root, MotionEvent.ACTION_DOWN, 10f, 10f)
        // The touch goes down at (10, 10) and moves to (70, 50), a delta of (60, 40), so x must
        // grow by 60 and y by 40.
        touch(window.root, MotionEvent.ACTION_MOVE, 70f, 50f)
        touch(window.root, MotionEvent.ACTION_UP, 70f, 50f)
        assertEquals(startX + 60, window.layoutParams.x)
        assertEquals(startY + 40, window.layoutParams.y)

        // the front camera first; the flip button switches to the back one
        val cameraView = window.root.findViewById<OkCameraView>(R.id.camera_view)
        // The first value of selectedCamera is the lens facing, and the front camera is selected
        // first.
        assertEquals(CameraCharacteristics.LENS_FACING_FRONT, cameraView.selectedCamera!!.first)
        window.root.findViewById<View>(R.id.iv_flip).performClick()
        assertEquals(CameraCharacteristics.LENS_FACING_BACK, cameraView.selectedCamera!!.first)

        // Three seconds of looper time pass the delay after which the controls hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, window.closeButton.visibility)

        // The saved position may be written after a delay, so the test polls for both keys before
        // hiding the window.
        awaitStored("bKB5Tzuc", startX + 60)
        awaitStored("DX0T8ndu", startY + 40)
        FloatingActionDispatcher.handleFloatAction("float_hide_camera")
        // Hiding the window clears instance to null, so the next show builds a new window that
        // reads the saved values.
        assertNull(CameraFloatWindow.instance)
        FloatingActionDispatcher.handleFloatAction("float_show_camera")
        assertEquals(startX + 60, CameraFloatWindow.instance!!.layoutParams.x)
        assertEquals(startY + 40, CameraFloatWindow.instance!!.layoutParams.y)
    }

    @Test
    fun resizeKeepsTheWindowSquareWithinItsBoundsAndIsReadBack() {
        FloatingActionDispatcher.handleFloatAction("float_show_camera")
        val window = CameraFloatWindow.instance!!
        val scale = window.root.findViewById<View>(R.id.iv_scale)

        touch(scale, MotionEvent.ACTION_DOWN, 0f, 0f)
        // A 100,000-pixel drag goes past any limit, so the width clamps to maxWidth, and the
        // height follows the width.
        touch(scale, MotionEvent.ACTION_MOVE, 100_000f, 0f)
        touch(scale, MotionEvent.ACTION_UP, 100_000f, 0f)
        assertEquals(window.maxWidth, window.layoutParams.width)
        assertEquals(window.maxWidth, window.layoutParams.height)

        touch(scale, MotionEvent.ACTION_DOWN, 0f, 0f)
        // The same drag in the negative direction clamps the width to minSize.
        touch(scale, MotionEvent.ACTION_MOVE, -100_000f, 0f)
        touch(scale, MotionEvent.ACTION_UP, -100_000f, 0f)
        assertEquals(window.minSize, window.layoutParams.width)

        touch(scale, MotionEvent.ACTION_DOWN, 0f, 0f)
        touch(scale, MotionEvent.ACTION_MOVE, 50f, 0f)
        touch(scale, MotionEvent.ACTION_UP, 50f, 0f)
        // Starting at minSize, a 50-pixel drag gives minSize + 50.
        val size = window.minSize + 50
        FloatingActionDispatcher.handleFloatAction("float_hide_camera")
        FloatingActionDispatcher.handleFloatAction("float_show_camera")
        // the width is kept as a fraction of the screen width, so it may come back a pixel short
        assertEquals(size.toFloat(), CameraFloatWindow.instance!!.layoutParams.width.toFloat(), 1f)
    }

    /**
     * Polls every 20 ms until the stored int equals value, for at most 5 s. It returns silently on
     * timeout, so the assertions made after the window is shown again are what catch a missing
     * write.
     */
    private fun awaitStored(key: String, value: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (SettingsStore.store.getInt(key, 0) != value && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        // A single event whose down time and event time are both 0, with no looper idling
        // afterwards.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }
}
