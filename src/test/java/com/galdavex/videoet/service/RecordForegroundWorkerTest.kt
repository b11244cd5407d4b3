/*
 * Tests that RecordService.Launcher.startServiceSafely gets past a foreground-service start the
 * system refuses. Each test calls it with a context whose startForegroundService throws. The first
 * test waits until the service start appears on the application's shadow with the same action. The
 * second test refuses the worker's start as well and expects a STOP on the record_controls bus and
 * one more failed record_stop analytics event. Outcomes are polled with waitFor instead of being
 * read right after the call.
 */
package com.galdavex.videoet.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import app.common.FlowBus
import app.recorder.RecordCommand
import app.recorder.RecorderContext
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/** A service start the system refuses is handed to RecordForegroundWorker, which starts the service itself. */
@RunWith(RobolectricTestRunner::class)
class RecordForegroundWorkerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** A caller in the background: the system refuses its foreground-service starts. */
    private open class Background(base: Context) : ContextWrapper(base) {
        // Throws the same IllegalStateException for every foreground-service start, whatever the
        // intent.
        override fun startForegroundService(service: Intent): ComponentName? =
            throw IllegalStateException("startForegroundService() not allowed")
    }

    @Test
    fun refusedServiceStartIsRetriedByTheWorker() {
        RecordService.Launcher.startServiceSafely(Background(app), "action_screen_shot")

        var started: Intent? = null
        // Polls until a service start is recorded and keeps that intent for the assertions.
        waitFor {
            started = shadowOf(app).nextStartedService
            started != null
        }
        assertEquals(RecordService::class.java.name, started!!.component!!.className)
        assertEquals("action_screen_shot", started!!.action)
    }

    @Test
    fun stopTheWorkerCannotStartEndsTheRecordingState() {
        RecorderContext.instance.resultCode = Activity.RESULT_OK
        RecorderContext.instance.projectionIntent = Intent()
        val commands = mutableListOf<RecordCommand>()
        // The listener collects on Dispatchers.IO while the test thread reads the list, so every
        // access goes through synchronized.
        val listening = FlowBus.get<RecordCommand>("record_controls").register(CoroutineScope(Dispatchers.IO)) { synchronized(commands) { commands.add(it) } }
        // The worker's own start is refused too.
        val refused = object : Background(app) {
            // Returns itself as the application context, so a start made through the application
            // context meets the same throwing override.
            override fun getApplicationContext(): Context = this
        }

        val analytics = FirebaseAnalytics.getInstance(app)
        // Counts logged events that start with record_stop and contain type=fail. The count before
        // the call is kept as a baseline because the analytics instance is shared with earlier
        // tests.
        val failedStops = { analytics.loggedEvents.count { it.startsWith("record_stop") && "type=fail" in it } }
        val before = failedStops()

        RecordService.Launcher.startServiceSafely(refused, "stop_record")

        waitFor { synchronized(commands) { RecordCommand.STOP in commands } }
        // Cancelled so the listener does not go on collecting into later tests.
        listening.cancel()
        assertTrue(synchronized(commands) { RecordCommand.STOP in commands })
        // Exactly one failed stop is logged for the one refused stop.
        assertEquals(before + 1, failedStops())
    }
}
