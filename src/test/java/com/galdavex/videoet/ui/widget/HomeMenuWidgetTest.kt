/*
 * Exercises the home menu's four float switches; by the assertions, 0 is record, 1 camera, 2
 * screenshot and 3 brush. Without the overlay permission, the screenshot switch requests the
 * system setting with code 10003, and the guide opens after some looper time. Delivering the
 * result once the permission is granted shows the ball. The other switches then show their own
 * float views, a second screenshot tap hides that ball, and a newly built menu marks only the
 * switches whose views are showing. The views are singletons, so releaseBalls clears them after
 * each test.
 */
package com.galdavex.videoet.ui.widget

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.floating.FloatingActionDispatcher
import app.zalrevan.BrushFloatView
import app.zalrevan.CameraFloatWindow
import app.zalrevan.RecordFloatView
import app.zalrevan.ScreenshotFloatBall
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.media.PermissionGuideActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeMenuWidgetTest {

    @After
    fun releaseBalls() {
        ScreenshotFloatBall.getInstance().releaseAll()
        RecordFloatView.getInstance().releaseAll()
        // The camera window is closed through a dispatcher action rather than a release call.
        FloatingActionDispatcher.handleFloatAction("float_hide_camera")
        BrushFloatView.getInstance().releaseAll()
    }

    @Test
    fun floatSwitchesAskForTheOverlayThenShowAndHideTheirBalls() {
        ShadowSettings.setCanDrawOverlays(false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // screenshot switch without the overlay permission: the system setting is asked for
        switchOf(home.binding.menuWidget, 2).performClick()
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals(10003, request.requestCode)
        // The guide is started half a second after the settings request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(PermissionGuideActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        ShadowSettings.setCanDrawOverlays(true)
        // The permission is flipped before the result is delivered, so the handler finds it
        // granted and shows the ball.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(ScreenshotFloatBall.getInstance().isShowing)

        switchOf(home.binding.menuWidget, 3).performClick()
        assertTrue(BrushFloatView.getInstance().isShowing)
        switchOf(home.binding.menuWidget, 0).performClick()
        assertTrue(RecordFloatView.getInstance().isShowing)
        // The camera switch also needs the runtime camera permission, granted here first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        switchOf(home.binding.menuWidget, 1).performClick()
        // A non-null instance shows the camera window was created.
        assertNotNull(CameraFloatWindow.instance)
        switchOf(home.binding.menuWidget, 2).performClick()
        assertFalse(ScreenshotFloatBall.getInstance().isShowing)

        // a new menu marks the switch of the ball that shows: the brush, not the screenshot
        val menu = HomeMenuWidget(home, null)
        // The new menu marks its switches in posted work, so the looper runs first.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(switchOf(menu, 3).isSelected)
        assertFalse(switchOf(menu, 2).isSelected)
        FloatingActionDispatcher.handleFloatAction("float_hide_brush")
        assertFalse(BrushFloatView.getInstance().isShowing)
    }

    /**
     * getChildAt counts attached child views, which match adapter positions only while every row
     * is on screen with no scrolling.
     */
    private fun switchOf(menu: HomeMenuWidget, position: Int): View =
        menu.findViewById<RecyclerView>(R.id.rv_list).getChildAt(position).findViewById(R.id.iv_menu)
}
