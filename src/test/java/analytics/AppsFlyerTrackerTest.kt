package analytics

import android.app.Activity
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import testutil.waitFor

/**
 * The in-house tracker from its start: the first activity turns tracking on, the install and
 * launch reports go out signed to the report server (this machine), and SIGN_UP reaches AppsFlyer.
 */
@RunWith(RobolectricTestRunner::class)
class AppsFlyerTrackerTest {
    private val bodies = Collections.synchronizedList(ArrayList<String>())
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            bodies.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            ex.sendResponseHeaders(200, -1)
            ex.close()
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("tracker.server")
    }

    @Test
    fun firstActivityStartsTrackingAndSendsSignedReports() {
        System.setProperty("tracker.server", "http://127.0.0.1:${server.address.port}/report")
        val context: Context = RuntimeEnvironment.getApplication()
        val config = AnalyticsConfig.INSTANCE
        config.clientVersion = "dev-key"
        config.appId = "sign-key"
        config.state = 7

        AppsFlyerTracker.instance.init(context, config)
        Robolectric.buildActivity(Activity::class.java).create()

        waitFor { bodies.any { it.contains("\"sign\"") } && AppsFlyerLib.getInstance().loggedEvents.any { it.startsWith("SIGN_UP") } }
        val body = JsonParser.parseString(bodies.first { it.contains("\"sign\"") }).asJsonObject
        assertEquals(7, body.get("app_id").asInt)
        val events = body.getAsJsonArray("jjt7")
        assertTrue(events.size() > 0)
        // the sign is the md5 of the fields before it and the signing key
        val signed = StringBuilder()
        val unsigned = body.deepCopy().apply { remove("sign"); remove("jjt7") }
        SignedPayloadBuilder.appendForSign(signed, null, unsigned, 0)
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(signed.append("sign-key").toString().toByteArray())
        assertEquals(md5.joinToString("") { "%02x".format(it) }, body.get("sign").asString)
        assertTrue(AppsFlyerLib.getInstance().loggedEvents.any { it.startsWith("SIGN_UP") })
    }
}
