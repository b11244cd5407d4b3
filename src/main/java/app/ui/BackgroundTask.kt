/*
 * A Runnable that chooses one action by type and casts target and argument to what that action
 * needs; a mismatched pair throws ClassCastException when run. Type 1 fades and shrinks a floating
 * view and shifts it 12 dp in a direction chosen by attachEdge. Type 2 runs an NTP time sync on
 * whichever thread executes it, storing the result in the Clock and KeyValueStore. On failure it
 * schedules DispatchRunnable type 10 to call Clock.sync after 30 seconds. The remaining types
 * forward to static helpers; any type outside 0 to 5 goes to UnclosedAdDetector.b.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import com.inmobi.media.x6_2
import com.vungle.ads.InitializationListener
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.platform.AndroidPlatform
import com.vungle.ads.internal.session.UnclosedAdDetector
import analytics.NtpClient
import analytics.NtpTimestamp
import core.RandomHolder
import events.EventDispatcher
import app.zalrevan.FloatViewBase
import ib.Clock
import storage.KeyValueStore
import app.home.video.ViewUtils
import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.util.Arrays
import java.util.concurrent.TimeUnit

class BackgroundTask(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> x6_2.a(target as Map<*, *>, argument as String)
            1 -> {
                val floatView: View = target as FrameLayout
                val owner = argument as FloatViewBase
                floatView.alpha = 0.5f
                floatView.scaleX = 0.6f
                floatView.scaleY = 0.6f
                // Ordinals 0 and 1 shift the view up and down by 12 dp, and 2 and 3 shift it left
                // and right; any other ordinal leaves the translation unchanged.
                when (owner.attachEdge.ordinal) {
                    0 -> floatView.translationY = -ViewUtils.viewDpToPx(12, floatView).toFloat()
                    1 -> floatView.translationY = ViewUtils.viewDpToPx(12, floatView).toFloat()
                    2 -> floatView.translationX = -ViewUtils.viewDpToPx(12, floatView).toFloat()
                    3 -> floatView.translationX = ViewUtils.viewDpToPx(12, floatView).toFloat()
                }
            }
            2 -> {
                val clock = target as Clock
                val context = argument as Context
                val ntpClient = NtpClient()
                // The same 5000 ms is used as the socket receive timeout, so a silent host raises
                // SocketTimeoutException, an IOException, and is dropped.
                ntpClient.timeout = 5000
                var synced = false
                try {
                    val socket = DatagramSocket()
                    ntpClient.socket = socket
                    socket.soTimeout = ntpClient.timeout
                    ntpClient.isOpen = true
                    // The hosts are copied into a mutable list so failed hosts can be removed; the
                    // loop ends on the first success or when the list is empty.
                    val hosts = ArrayList(Arrays.asList(*Clock.ntpHosts))
                    // Query the hosts in random order, dropping each one that fails
                    while (hosts.isNotEmpty()) {
                        var index = 0
                        try {
                            var size = hosts.size
                            if (size > 1) {
                                // With 3 hosts, size becomes 2 and nextInt(2) gives 0 or 1, which
                                // % 3 leaves unchanged. The last host in the list is therefore
                                // picked only once it is the only one left.
                                size--
                                index = RandomHolder.random.nextInt(size) % (size + 1)
                            } else {
                                index = 0
                            }
                            // InetAddress.getByName can throw UnknownHostException, an
                            // IOException, which also drops that host.
                            val time = NtpTimestamp.toMillis(
                                ntpClient.query(InetAddress.getByName(hosts[index])).packet.readTimestamp(40).value
                            )
                            // A zero time counts as no answer, and the host is dropped from the list.
                            if (time != 0L) {
                                // Wall time and elapsed realtime are read together with the server
                                // time and saved alongside it, both in the clock and under fixed
                                // store keys.
                                val currentTimeMillis = System.currentTimeMillis()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                clock.serverTime = time
                                clock.syncWallTime = currentTimeMillis
                                clock.syncElapsedTime = elapsedRealtime
                                clock.level = 3
                                KeyValueStore.putLong(time, "B0gSQtFl3")
                                KeyValueStore.putLong(currentTimeMillis, "IfKTaXox")
                                KeyValueStore.putLong(elapsedRealtime, "Kh7IWJ0u")
                                synced = true
                                break
                            }
                            hosts.removeAt(index)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Besides a zero time, only IOException drops a host; other exceptions
                            // leave this method.
                            hosts.removeAt(index)
                        }
                    }
                } catch (e: SocketException) {
                    // A SocketException while creating or configuring the socket skips every
                    // query, so synced stays false and the retry below is scheduled.
                    e.printStackTrace()
                }
                // The socket is closed and cleared whether or not a host answered.
                ntpClient.socket?.close()
                ntpClient.socket = null
                ntpClient.isOpen = false
                // Failure clears the clock's syncing flag before scheduling the retry 30000 ms
                // later on the dispatcher's scheduler.
                if (!synced) {
                    clock.syncing.set(false)
                    val dispatcher = EventDispatcher.instance
                    dispatcher.scheduler.schedule(
                        DispatchRunnable(10, clock, context),
                        30000L,
                        TimeUnit.MILLISECONDS
                    )
                }
            }
            3 -> VungleInitializer.c(target as VungleInitializer, argument as InitializationListener)
            4 -> BaseAdLoader.a(target as BaseAdLoader, argument as AdLoaderCallback)
            // Type 5 passes the argument uncast.
            5 -> AndroidPlatform.a(target as AndroidPlatform, argument)
            else -> UnclosedAdDetector.b(target as UnclosedAdDetector, argument as String)
        }
    }
}
