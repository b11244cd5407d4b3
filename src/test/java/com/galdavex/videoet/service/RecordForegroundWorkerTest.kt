package com.galdavex.videoet.service

import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** A service start the system refuses is handed to RecordForegroundWorker, which starts the service itself. */
@RunWith(RobolectricTestRunner::class)
class RecordForegroundWorkerTest {
    @Test
    fun refusedServiceStartIsRetriedByTheWorker() {
        val app = RuntimeEnvironment.getApplication()
        // A caller in the background: the system refuses the foreground-service start.
        val background = object : ContextWrapper(app) {
            override fun startForegroundService(service: Intent): ComponentName? =
                throw IllegalStateException("startForegroundService() not allowed")
        }

        RecordService.Launcher.startServiceSafely(background, "action_screen_shot")

        var started: Intent? = null
        waitFor {
            started = shadowOf(app).nextStartedService
            started != null
        }
        assertEquals(RecordService::class.java.name, started!!.component!!.className)
        assertEquals("action_screen_shot", started!!.action)
    }
}
