package ad.center

import analytics.AnalyticsSource
import android.app.Activity
import android.content.Intent
import app.settings.SettingsStore
import com.galdavex.videoet.ad.ui.SoundActivity
import com.galdavex.videoet.ui.activity.SplashActivity
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/**
 * The open ad on a return to the foreground (AdCenter.onGround from the activity tracking): the
 * first foreground of a process skips it once, a later return opens the splash for it, a return
 * after a screen asked to skip one (canShowAd) does not, and none opens over the full-screen ad or
 * over a screen that the floating tools open.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundOpenAdTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Brings an activity of the type to the front from the background; returns the splash it opened, if any. */
    private fun comeBack(type: Class<out Activity>, expectSplash: Boolean): Intent? {
        val controller = Robolectric.buildActivity(type).create().start()
        waitFor { AnalyticsSource.wasInForeground }
        // The foreground job runs off the main thread; give it time to open the splash (a few
        // seconds are plenty when none is expected).
        waitFor(if (expectSplash) 10_000 else 3_000) {
            shadowOf(app).peekNextStartedActivity()?.component?.className == SplashActivity::class.java.name
        }
        val started = shadowOf(app).nextStartedActivity
        controller.stop()
        waitFor { !AnalyticsSource.wasInForeground }
        return started?.takeIf { it.component?.className == SplashActivity::class.java.name }
    }

    @Test
    fun returnToForegroundOpensTheSplashByItsRules() {
        // A fresh process in the background, no full-screen ad shown lately.
        AnalyticsSource.activities.clear()
        AnalyticsSource.startedCount = 0
        AnalyticsSource.wasInForeground = false
        AnalyticsSource.paused = true
        SettingsStore.getStore().putValue(true, "4bRFbmg2")
        SettingsStore.getStore().putValue(0L, "fohwFaKJ")

        assertNull(comeBack(Activity::class.java, false))
        val splash = comeBack(Activity::class.java, true)
        assertEquals("value_from_foreground", splash!!.getStringExtra("key_from"))

        AdCenter.canShowAd = false
        assertNull(comeBack(Activity::class.java, false))
        assertTrue(AdCenter.canShowAd)

        assertNull(comeBack(SoundActivity::class.java, false))
        assertEquals("value_from_foreground", comeBack(Activity::class.java, true)!!.getStringExtra("key_from"))

        // A screen that the floating tools open over other apps is no return to the app.
        assertNull(comeBack(RecordEndLoadingActivity::class.java, false))
    }
}
