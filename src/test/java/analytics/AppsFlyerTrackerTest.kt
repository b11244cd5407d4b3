package analytics

import android.app.Activity
import com.appsflyer.AppsFlyerLib
import com.free.screenrecorder.videoeditor.BuildConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import ib.Clock
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import storage.KeyValueStore
import testutil.TimeServer
import testutil.waitFor
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.abs

/**
 * The in-house tracker from the app's start: MyApplication gives it its config from BuildConfig, the first
 * activity turns tracking on, AppsFlyer starts with the dev key (SIGN_UP), and the install and launch reports
 * reach the backend stand-in (TRACKER_URL) signed, with the app id and the NTP-synced time; it refuses a bad sign.
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {
    companion object {
        private lateinit var timeServer: TimeServer
        private lateinit var server: BackendServer

        // Up before the app starts, so that its start-up clock sync and its reports reach them.
        @BeforeClass
        @JvmStatic
        fun startServers() {
            timeServer = TimeServer(3_600_000L)
            server = BackendServer.start(8787)
            // An earlier test of this JVM may have left the tracker's store (opened once a process) and its
            // once-a-process steps done: this start is to be an install's first.
            KeyValueStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
            TrackingModule.activeModules.clear()
            InstallReporter.installReported = false
            SessionEvents.started = false
            SessionEvents.initialized = false
            SessionEvents.signUpSent = false
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop()
            timeServer.close()
        }
    }

    @Test
    fun appStartSendsSignedReportsAndStartsAppsFlyer() {
        // The start-up sync may wait for one that an earlier test of this JVM left running.
        waitFor(40_000) { abs(Clock.now() - timeServer.now()) < 2_000 }
        val signUps = AppsFlyerLib.getInstance().loggedEvents.count { it.startsWith("SIGN_UP") }

        Robolectric.buildActivity(Activity::class.java).create()

        fun received(name: String) = server.reports().map { JsonParser.parseString(it).asJsonObject }.firstOrNull { report ->
            report.getAsJsonArray("jjt7").flatMap { if (it.isJsonArray) it.asJsonArray else listOf(it) }
                .any { (it as JsonObject).get("y9uj").asString == name }
        }
        waitFor { received("install") != null && received("launch") != null }
        for (report in listOf(received("install")!!, received("launch")!!)) {
            assertEquals(BuildConfig.TRACKER_APP_ID, report.get("app_id").asInt)
            assertTrue(abs(report.get("timestamp").asLong - timeServer.now()) < 10_000)
        }
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.count { it.startsWith("SIGN_UP") } > signUps)

        // A report changed after signing is refused and not kept.
        val forged = received("install")!!.apply { addProperty("app_id", 1) }
        val post = URL("http://127.0.0.1:8787${BackendServer.TRACKER_REPORT}").openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.use { it.write(forged.toString().toByteArray()) }
        assertEquals(403, post.responseCode)
        assertTrue(server.reports().none { JsonParser.parseString(it).asJsonObject.get("app_id").asInt == 1 })
    }
}
