package app.fcm

import app.common.TokenHolder
import app.settings.SettingsStore
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import android.os.Looper
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/**
 * The start-up push step: the FCM token goes to the backend (the replacement server on this
 * machine, at the API_BASE_URL setting) and is stored once it arrived.
 */
@RunWith(RobolectricTestRunner::class)
class FcmHelperTest {
    @Test
    fun tokenIsUploadedAndStored() {
        // A fresh run has no backend token (an earlier test of this JVM may have left one of its own server).
        TokenHolder.token = ""
        val server = BackendServer.start(8787)
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmHelper())
            val expected = FirebaseMessaging.getInstance().token.result
            val deadline = System.currentTimeMillis() + 15_000
            // Waits for this device token: a start-up job of an earlier test in this JVM may store its own late.
            while (SettingsStore.getStore().getStringOrEmpty("9AfOvFaI") != expected && System.currentTimeMillis() < deadline) {
                // The task's listeners run on the main thread, as the real library calls them.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(expected, SettingsStore.getStore().getStringOrEmpty("9AfOvFaI"))
            assertEquals(expected, server.pushTokenOf(hb.ChannelInfo.instance.getDeviceId()))
        } finally {
            server.stop()
        }
    }
}
