/*
 * One Robolectric test of what the application's start triggers. A package named
 * com.facebook.katana is installed, and then 8 s of main-looper time and a short real sleep let
 * the start-up job run. Afterwards the analytics event must be logged, its flag stored, and a
 * ScreenStateReceiver registered for ACTION_SCREEN_OFF.
 */
package app.startup

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import app.floating.ScreenStateReceiver
import app.settings.SettingsStore
import com.galdavex.videoet.MyApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start runs the start-up job: the one-off Facebook check and the screen-state receiver. */
@RunWith(RobolectricTestRunner::class)
class MainProcessInitJobTest {
    @Test
    fun appStartRunsTheStartUpJob() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        // The package is installed before any looper time passes, so the job's package check,
        // which runs during the idle below, finds it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })

        // Eight seconds of looper time cover the job's delayed steps. The 200 ms sleep gives its
        // off-main-thread work time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        Thread.sleep(200)

        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.contains("user_facebook_GGactive"))
        assertTrue(SettingsStore.getStore().getBoolean("operation_facebook_actived", false))
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is ScreenStateReceiver && it.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
        })
    }
}
