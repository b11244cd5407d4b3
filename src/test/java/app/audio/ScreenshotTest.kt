/*
 * Runs the screenshot path from end to end. A float action shows ScreenshotFloatBall, and a tap on
 * it opens ScreenShotActivity for capture consent. The granted result starts RecordService with
 * "action_screen_shot", a frame drawn on the service's ImageReader surface is saved with its
 * borders trimmed, and ScreenShotResultActivity opens the image detail. ShadowScreenFrame supplies
 * the pixels that the shadow reader lacks. The test drives the main looper by hand and idles it
 * after each step, so posted work runs.
 */
package app.audio

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.floating.FloatingActionDispatcher
import app.recorder.RecorderContext
import app.zalrevan.ScreenshotFloatBall
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.service.RecordService
import com.galdavex.videoet.ui.activity.media.ImageDetailActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotActivity
import com.galdavex.videoet.ui.activity.media.ScreenShotResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.io.File
import testutil.consentData
import java.time.Duration

/**
 * ShadowScreenFrame is registered for this class only, so only these tests get its painted image
 * planes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowScreenFrame::class])
class ScreenshotTest {

    /**
     * Runs after each test, so the ball singleton's float view does not carry over into the next
     * test.
     */
    @After
    fun releaseBall() = ScreenshotFloatBall.getInstance().releaseAll()

    @Test
    fun screenshotBallAsksConsentOnceCapturesOneTrimmedFrameAndShowsTheResult() {
        val app = RuntimeEnvironment.getApplication()
        // The overlay permission is granted here so the float action can show the ball.
        ShadowSettings.setCanDrawOverlays(true)
        FloatingActionDispatcher.handleFloatAction("float_show_screen_shot")
        tap(ScreenshotFloatBall.getInstance().floatView!!)

        // With no capture grant yet, the first tap starts the consent screen and not the service.
        val consent = shadowOf(app).nextStartedActivity
        assertEquals(ScreenShotActivity::class.java.name, consent.component!!.className)
        val activity = Robolectric.buildActivity(ScreenShotActivity::class.java, consent).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Robolectric logs a start for a result in the plain list of started activities too
        assertEquals(request.intent, shadowOf(activity).nextStartedActivity)
        // Sending RESULT_OK with the consent data makes the screen finish and pass the grant on.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consentData())
        assertTrue(activity.isFinishing)

        // Lets delayed main-looper work run before the test looks for the started service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val service = runService(shadowOf(app).nextStartedService)

        // The opaque rectangle covers 10..110 by 20..70, which is 100 × 50 pixels. The saved size
        // therefore shows the transparent border was cut away.
        ShadowScreenFrame.content = intArrayOf(10, 20, 110, 70)
        val surface = service.screenShotHelper!!.mImageReader!!.surface
        // Posting an empty canvas makes the shadow reader report an image, and ShadowScreenFrame
        // fills that image's plane.
        surface.unlockCanvasAndPost(surface.lockCanvas(null))
        shadowOf(Looper.getMainLooper()).idle()

        val result = shadowOf(app).nextStartedActivity
        assertEquals(ScreenShotResultActivity::class.java.name, result.component!!.className)
        val path = result.getStringExtra(ScreenShotResultActivity.ScreenShotResultLauncher.PATH)!!
        val saved = BitmapFactory.decodeFile(path)
        assertEquals(100, saved.width)
        assertEquals(50, saved.height)

        // the result card opens the image
        val card = Robolectric.buildActivity(ScreenShotResultActivity::class.java, result).setup().get()
        card.findViewById<View>(R.id.iv_image).performClick()
        val detail = shadowOf(card).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(path, detail.getStringExtra("imagePath"))
        assertTrue(card.isFinishing)

        // with the grant kept, the next tap asks no consent and goes straight to the service
        tap(ScreenshotFloatBall.getInstance().floatView!!)
        assertNull(shadowOf(app).nextStartedActivity)
        // Taking a screenshot leaves RecorderContext unstarted.
        assertFalse(RecorderContext.instance.started)
        assertEquals("action_screen_shot", shadowOf(app).nextStartedService.action)
        // The first capture's file is still on disk when the second request is made.
        assertTrue(File(path).exists())
    }

    /**
     * Checks the action, then runs the service's onCreate and onStartCommand with flags 0 and
     * start id 1, and idles the looper so its posted work completes.
     */
    private fun runService(intent: Intent): RecordService {
        assertEquals("action_screen_shot", intent.action)
        val service = Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    /**
     * The DOWN and UP events are at the same point, 10 ms apart, so the pointer never moves
     * between them.
     */
    private fun tap(view: View) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
