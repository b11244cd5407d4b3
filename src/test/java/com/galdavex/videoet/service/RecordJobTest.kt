/*
 * Drives recordings end to end through a few helpers. consent runs RecordActivity through the
 * projection-consent result and returns the service intent it asks for. startService builds
 * RecordService with that intent and keeps the instance in service. command delivers every later
 * intent to that same instance through onStartCommand. record chains these steps and taps start
 * now. State is read from the RecordStatusManager and RecorderContext singletons, polled with
 * waitFor while advance moves only the main looper's clock. Setup and teardown wait for the
 * settings probe and reset the stored settings, because the store survives from one test to the
 * next.
 */
package com.galdavex.videoet.service

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.FileProvider
import app.common.FlowBus
import app.floating.FloatingActionDispatcher
import app.floating.RecordStatusManager
import app.floating.ScreenStateReceiver
import app.recorder.RecordState
import app.recorder.RecorderContext
import app.settings.SettingsStore
import app.zalrevan.RecordFloatView
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.ui.activity.media.RecordActivity
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import com.galdavex.videoet.ui.activity.media.RecordResultActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.util.DataSource
import record.RecordConfig
import record.RecordUtil
import testutil.consentData
import testutil.closeShownAd
import testutil.waitFor

/**
 * The recording jobs from the record button: consent, countdown, RecordService in the foreground,
 * RecordTask on the device's codecs and muxer, pause and resume, stop to a saved file and the
 * result screens.
 */
@RunWith(RobolectricTestRunner::class)
class RecordJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by startService so that command has a running instance to deliver intents to, and null
     * until then.
     */
    private var service: RecordService? = null

    @Before
    fun grant() {
        // Grants the audio and media-projection foreground-service permissions each test's
        // recording start relies on.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION")
        ShadowSettings.setCanDrawOverlays(true)
        // The device's AAC encoder; the shadow's default codec gives empty output buffers.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, ShadowMediaCodec.CodecConfig(4096, 4096) { input, output -> output.put(input) })
        // RecorderContext's first-run probe writes the defaults; settings are written after it.
        var stored = ""
        // Counts how many polls in a row have read the same non-empty string under the first key.
        var steady = 0
        waitFor {
            val now = SettingsStore.store.mmKV.decodeString("6N9e238F", "").orEmpty()
            // Any change, or an empty value, sets steady back to 0. If the value changes on poll
            // 10, for example, 50 more equal reads are needed after it.
            steady = if (now.isNotEmpty() && now == stored) steady + 1 else 0
            stored = now
            // Ends only when the second key reads false, with true as the default when it is
            // absent, and the first key has stayed steady for 50 polls.
            !SettingsStore.store.getBoolean("O55ZwqjL", true) && steady >= 50
        }
    }

    @After
    fun stopRecording() {
        // Stops only a recording still in progress, then waits for IDLE either way.
        if (RecorderContext.instance.recorderState != RecordState.IDLE) command("stop_record")
        waitFor { RecorderContext.instance.recorderState == RecordState.IDLE }
        RecordFloatView.getInstance().releaseAll()
        // Reset because one test sends ACTION_SCREEN_OFF.
        ScreenStateReceiver.isScreenOff = false
        // The settings store outlives the test's application.
        SettingsStore.setRecordConfig(RecordConfig())
        // Resets the flag that the screen-off test sets to true.
        SettingsStore.store.putBoolean(false, "QbmUANTU")
        Thread.sleep(300)
    }

    @Test
    fun recordButtonAsksConsentCountsDownAndRecordsInTheForeground() {
        FloatingActionDispatcher.handleFloatAction("float_show_record")
        val start = consent()
        assertEquals("start_record_count_down", start.action)
        // The default countdown makes the consent ask for start_record_count_down; a zero
        // countdown asks for start_record instead.
        val service = startService(start)

        // The foreground notification carries three actions, checked in order by the action of
        // each PendingIntent's saved intent.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(
            listOf("notify_record", "notify_screen_shot", "notify_exit"),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action }
        )
        val count = overlay().findViewById<TextView>(R.id.tv_count)
        val shown = (1..3).map {
            shadowOf(Looper.getMainLooper()).idle()
            // The text is read after idling and before the next second passes, which gives 3, 2
            // and 1 in that order.
            count.text.toString().also { advance(1000) }
        }
        assertEquals(listOf("3", "2", "1"), shown)

        waitFor { RecordStatusManager.instance.status == RecordStatusManager.Status.START }
        // After the countdown, two seconds of looper time show 00:02 on the ball's clock.
        advance(2000)
        assertEquals("00:02", RecordFloatView.getInstance().timeView!!.text.toString())
    }

    @Test
    fun pauseHoldsTheClockAndResumeGoesOn() {
        record()
        advance(1000)
        RecordUtil.pause(app, "float")
        // RecordUtil.pause only records a service start on the application shadow. The test takes
        // that intent and delivers it to the running instance.
        command(shadowOf(app).nextStartedService)
        waitFor { RecordStatusManager.instance.status == RecordStatusManager.Status.PAUSE }
        val held = RecordStatusManager.instance.currentTime
        advance(3000)
        // Three seconds paused leave currentTime exactly where it was.
        assertEquals(held, RecordStatusManager.instance.currentTime)

        command("resume_record")
        waitFor { RecordStatusManager.instance.status == RecordStatusManager.Status.START }
        advance(2000)
        assertTrue(RecordStatusManager.instance.currentTime > held)
    }

    @Test
    fun stopSavesTheFileAndOpensTheResultScreens() {
        var completed = false
        // The listener runs on Dispatchers.Main and sets completed to the value the bus posts.
        val listening = FlowBus.get<Boolean>("record_complete").register(CoroutineScope(Dispatchers.Main)) { completed = it }
        record()
        // What the device's retriever reads from the finished MP4 at its place in storage.
        val recording = File(app.filesDir, "Screen0RecordCache").listFiles()!!.single()
        val saved = File(File(app.filesDir, "Screen0Record"), recording.name)
        // The saved file's FileProvider uri, with the package name as authority, is given a
        // duration of 2000 ms to match the two seconds recorded below.
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app, FileProvider.getUriForFile(app, app.packageName, saved)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "2000"
        )
        advance(2000)

        RecordUtil.stop(app, "float")
        command(shadowOf(app).nextStartedService)
        var loading: Intent? = null
        // Keeps the first activity started after the stop, which must be the loading screen with
        // the saved path.
        waitFor { shadowOf(app).nextStartedActivity?.also { loading = it } != null }
        assertEquals(RecordEndLoadingActivity::class.java.name, loading!!.component!!.className)
        assertEquals(saved.path, loading!!.getStringExtra("key_path"))
        assertTrue(saved.length() > 0)
        waitFor { completed }
        assertTrue(completed)
        listening.cancel()

        val screen = Robolectric.buildActivity(RecordEndLoadingActivity::class.java, loading).setup().get()
        // The record-end ad scene shows its interstitial; closing it opens the result.
        closeShownAd()
        // Peeks without taking the entry, then takes it below.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(RecordResultActivity::class.java.name, result.component!!.className)
        assertEquals(saved.path, result.getStringExtra("key_path"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun recordingFollowsTheStoredSizeCountdownAndScreenOffSettings() {
        // A zero countdown makes the consent ask for start_record directly, as asserted below.
        SettingsStore.setRecordConfig(RecordConfig(direction = 2, width = 480, height = 848, countDownValue = 0))
        // The app's start-up job registers the screen-off receiver after its first waits.
        repeat(12) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        shadowOf(Looper.getMainLooper()).idle()

        val refused = consent()
        assertEquals("start_record", refused.action)
        // With the screen off and the flag false, the start leaves the recorder IDLE and creates
        // no cache folder.
        startService(refused)
        Thread.sleep(500)
        assertEquals(RecordState.IDLE, RecorderContext.instance.recorderState)
        assertFalse(File(app.filesDir, "Screen0RecordCache").exists())

        SettingsStore.store.putBoolean(true, "QbmUANTU")
        Thread.sleep(300)
        // The new start goes to the running service instance, not to a new one.
        command(consent())
        waitFor { RecordStatusManager.instance.status == RecordStatusManager.Status.START }
        // single fails unless exactly one virtual display is named ScreenCapture; its real size
        // must be the stored 480 by 848.
        val display = app.getSystemService(DisplayManager::class.java).displays.single { it.name == "ScreenCapture" }
        assertEquals(Point(480, 848), Point().also { display.getRealSize(it) })
    }

    /** From the record button through the consent screen to the service start it asks for. */
    private fun consent(): Intent {
        RecordActivity.RecordActivityLauncher.launchIfIdle(app)
        // Builds the consent screen from the intent that launchIfIdle recorded.
        val activity = Robolectric.buildActivity(RecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the screen's startActivityForResult request with RESULT_OK and the consent data,
        // after which the screen must finish.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, consentData())
        assertTrue(activity.isFinishing)
        // Cleared so that later nextStartedActivity reads see only activities started after the
        // consent.
        shadowOf(app).clearNextStartedActivities()
        return shadowOf(app).nextStartedService
    }

    /** Starts recording with the countdown's "start now". */
    private fun record() {
        startService(consent())
        overlay().findViewById<View>(R.id.tv_start).performClick()
        waitFor { RecordStatusManager.instance.status == RecordStatusManager.Status.START }
    }

    private fun startService(intent: Intent): RecordService =
        Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1).get().also {
            service = it
            shadowOf(Looper.getMainLooper()).idle()
        }

    private fun command(action: String) = command(Intent(app, RecordService::class.java).setAction(action))

    private fun command(intent: Intent) {
        service!!.onStartCommand(intent, 0, 2)
    }

    private fun overlay(): View {
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
        // Picks the most recently added overlay window that has the countdown text.
        return windows.last { it.findViewById<View>(R.id.tv_count) != null }
    }

    /**
     * Moves only the main looper's clock; no real time passes.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
