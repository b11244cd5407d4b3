/*
 * Tests the first-run overlay-permission guide, reached the way a real launch reaches it.
 * firstRunIntent clears the settings store, launches SplashActivity as the root of a launcher
 * task, then polls until the splash starts its next screen and asserts that screen is
 * RecordPrepareActivity. The tests start that intent and check four things. Tapping the subtitle
 * requests the overlay setting with code 90001 and then opens PermissionGuideActivity. Granting
 * the overlay leads to MainActivity. On Samsung the guide intent carries only
 * FLAG_ACTIVITY_NEW_TASK. Leaving through the title or through back logs different analytics
 * types, which eventsDuring isolates per action.
 */
package com.galdavex.videoet.ui.activity.set

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import org.robolectric.RuntimeEnvironment
import app.binding.RecordPrepareBinding
import app.settings.SettingsStore
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.MainActivity
import com.galdavex.videoet.ui.activity.SplashActivity
import com.galdavex.videoet.ui.activity.media.PermissionGuideActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** The first-run guide the splash screen leads to while the overlay permission is missing. */
@RunWith(RobolectricTestRunner::class)
class RecordPrepareActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun firstRunIntent(): Intent {
        // A fresh install: the store keeps its values across the tests of one run.
        SettingsStore.getStore().mmKV.clearAll()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        // A launcher tap opens a fresh task, so the splash is its root (Robolectric says no unless told).
        Robolectric.buildActivity(SplashActivity::class.java, launcher).also { shadowOf(it.get()).setIsTaskRoot(true) }.setup()
        // Polls up to 40 times with 500 ms of looper time each, 20 seconds in all;
        // nextStartedActivity consumes what it returns, so the first non-null intent is the one
        // the splash started. If none appears, next stays null and the !! below fails the test.
        var next: Intent? = null
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }
        assertEquals(RecordPrepareActivity::class.java.name, next!!.component!!.className)
        return next
    }

    private fun fromFirstRun(): RecordPrepareActivity = start(RecordPrepareActivity::class.java, firstRunIntent())

    /**
     * Counts the events already logged, runs the action and returns only those appended after it;
     * for example, with 5 events before and 7 after it returns the last 2. This relies on the log
     * only growing in order.
     */
    private fun eventsDuring(action: () -> Unit): List<String> {
        val analytics = FirebaseAnalytics.getInstance(app)
        val before = analytics.loggedEvents.size
        action()
        return analytics.loggedEvents.drop(before)
    }

    @Test
    fun openAsksForTheOverlayShowsTheGuideAndGoesHomeOnceAllowed() {
        val activity = fromFirstRun()
        (activity.binding as RecordPrepareBinding).subtitle.performClick()
        // Taking the settings request off the queue here lets the nextStartedActivity call below
        // return the guide instead.
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        assertEquals(90001, settings.requestCode)
        // The guide is started only after some looper time, which idle() supplies.
        idle()
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionGuideActivity::class.java.name, guide.component!!.className)

        val tip = start(PermissionGuideActivity::class.java, guide)
        assertTrue(tip.findViewById<android.widget.TextView>(R.id.tv_title).text.contains(app.getString(R.string.android_app_name)))
        // A tap anywhere on the body closes the guide.
        tip.findViewById<android.view.View>(R.id.ll_body).performClick()
        assertTrue(tip.isFinishing)

        // No activity result is delivered here, so the move to MainActivity must come from the
        // looper work that idle() runs after the permission flips.
        ShadowSettings.setCanDrawOverlays(true)
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onSamsungTheGuideComesThroughItsOwnTask() {
        // MANUFACTURER is a static field shared by every test in the JVM, so it is saved here and
        // put back in finally even if an assertion fails.
        val maker = android.os.Build.MANUFACTURER
        try {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build::class.java, "MANUFACTURER", "samsung")
            val activity = fromFirstRun()
            (activity.binding as RecordPrepareBinding).subtitle.performClick()
            // Consumes the settings request so the next call returns the guide.
            shadowOf(activity).nextStartedActivityForResult
            idle()
            val guide: Intent? = shadowOf(activity).nextStartedActivity
            assertEquals(PermissionGuideActivity::class.java.name, guide?.component?.className)
            // The comparison uses equality, so the guide must carry exactly this flag and no
            // other.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, guide!!.flags)
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build::class.java, "MANUFACTURER", maker)
        }
    }

    @Test
    fun backIsLoggedAsBackAndLaterIsNot() {
        // firstRunIntent runs once, because each call clears the store and relaunches the splash,
        // and the same intent then serves both instances.
        val intent = firstRunIntent()
        val later = Robolectric.buildActivity(RecordPrepareActivity::class.java, intent).setup()
        val laterEvents = eventsDuring {
            (later.get().binding as RecordPrepareBinding).title.performClick()
            // Teardown happens inside the action so that events logged while the screen closes are
            // counted; "later" must not also be logged as "back".
            later.pause().stop().destroy()
        }
        assertTrue(laterEvents.contains("first_complete_float_ball_guide_open type=later"))
        assertFalse(laterEvents.contains("first_complete_float_ball_guide_open type=back"))

        val back = Robolectric.buildActivity(RecordPrepareActivity::class.java, intent).setup()
        val backEvents = eventsDuring {
            // The back key is delivered straight to onKeyDown rather than through the window.
            back.get().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            back.pause().stop().destroy()
        }
        assertTrue(backEvents.contains("first_complete_float_ball_guide_open type=back"))
        // Leaving with back also leads home, started from the application context.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
