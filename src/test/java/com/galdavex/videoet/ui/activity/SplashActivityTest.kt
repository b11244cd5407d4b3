package com.galdavex.videoet.ui.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A launcher tap starts the app: the splash screen leads to the prepare screen, later to home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(extra: String? = null): Intent {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        if (extra != null) intent.putExtra("key", extra)
        // A launcher tap opens a fresh task, so the splash is its root (Robolectric says no unless told).
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent)
        shadowOf(controller.get()).setIsTaskRoot(true)
        controller.setup()
        // The open-ad wait polls on Dispatchers.IO in real time (up to 12 s when no ad loads).
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(400)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("the splash screen started nothing")
    }

    @Test
    fun coldStartShowsThePrepareScreenFirstAndHomeAfterwards() {
        assertTrue(app is MyApplication)
        assertEquals(RecordPrepareActivity::class.java.name, launch().component!!.className)
        val home = launch("value")
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("value", home.getStringExtra("key"))
    }
}
