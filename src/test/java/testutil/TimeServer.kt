package testutil

import ib.Clock
import storage.KeyValueStore
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import kotlin.concurrent.thread

/**
 * An NTP server on this machine (the NTP_HOST setting; its port is set as "ntp.port") whose time runs [aheadMs]
 * ahead of this machine's. It answers every query, echoing the client's transmit time, until closed.
 */
class TimeServer(private val aheadMs: Long) : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))

    init {
        System.setProperty("ntp.port", socket.localPort.toString())
        thread(isDaemon = true) {
            while (!socket.isClosed) {
                try {
                    answer()
                } catch (e: IOException) {
                }
            }
        }
    }

    /** This server's time now. */
    fun now() = System.currentTimeMillis() + aheadMs

    private fun answer() {
        val request = ByteArray(48)
        val packet = DatagramPacket(request, 48)
        socket.receive(packet)
        val reply = ByteArray(48)
        reply[0] = 0x1c
        System.arraycopy(request, 40, reply, 24, 8)
        val time = now()
        val seconds = time / 1000 + 2208988800L
        val fraction = (time % 1000) * 4294967296L / 1000
        val value = (seconds shl 32) or fraction
        for (i in 0 until 8) reply[40 + i] = (value ushr (56 - 8 * i)).toByte()
        socket.send(DatagramPacket(reply, 48, packet.address, packet.port))
    }

    /**
     * Stops answering and forgets the time given, so that later tests of this JVM start unsynced: the clock (which
     * syncs once a process), and the tracker's store (opened once a process) that keeps the sync.
     */
    override fun close() {
        socket.close()
        System.clearProperty("ntp.port")
        Clock.instance.serverTime = 0
        Clock.instance.syncElapsedTime = 0
        Clock.instance.level = 0
        Clock.instance.syncing.set(false)
        KeyValueStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
    }
}
