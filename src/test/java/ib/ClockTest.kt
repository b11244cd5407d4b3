package ib

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.KeyValueStore
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread
import kotlin.math.abs

/** The NTP clock sync, against a time server on this machine (NTP_HOST, port from "ntp.port"). */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    private val server = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))

    @After
    fun tearDown() {
        server.close()
        Clock.instance.serverTime = 0
        Clock.instance.syncElapsedTime = 0
        Clock.instance.level = 0
    }

    /** Answers one NTP query with the given time, echoing the client's transmit time. */
    private fun answerOnce(serverTime: Long) = thread {
        val request = ByteArray(48)
        val packet = DatagramPacket(request, 48)
        server.receive(packet)
        val reply = ByteArray(48)
        reply[0] = 0x1c
        System.arraycopy(request, 40, reply, 24, 8)
        val seconds = serverTime / 1000 + 2208988800L
        val fraction = (serverTime % 1000) * 4294967296L / 1000
        val value = (seconds shl 32) or fraction
        for (i in 0 until 8) reply[40 + i] = (value ushr (56 - 8 * i)).toByte()
        server.send(DatagramPacket(reply, 48, packet.address, packet.port))
    }

    @Test
    fun syncSetsNowToTheServersTime() {
        System.setProperty("ntp.port", server.localPort.toString())
        val context: Context = RuntimeEnvironment.getApplication()
        KeyValueStore.init(context)
        val serverTime = System.currentTimeMillis() + 3_600_000L
        answerOnce(serverTime)

        // The app's own start-up sync may still be asking (a sync runs one at a time).
        val idle = System.currentTimeMillis() + 15_000
        while (Clock.instance.syncing.get() && System.currentTimeMillis() < idle) Thread.sleep(20)
        Clock.instance.sync(context)
        val deadline = System.currentTimeMillis() + 10_000
        while (Clock.instance.level != 3 && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertEquals(3, Clock.instance.level)
        assertTrue(abs(Clock.now() - serverTime) < 2_000)
        assertEquals(Clock.instance.serverTime, KeyValueStore.getLong("B0gSQtFl3", 0))
    }
}
