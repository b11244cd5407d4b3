package ad.center

import android.content.Intent
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import com.galdavex.videoet.ui.activity.media.RecordResultActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.RestoreAdConfig
import testutil.closeShownAd
import testutil.useAdConfig
import testutil.waitFor

/**
 * The record-end interstitial scene from its screen: an interstitial of the app's own ad config
 * shows, and once the user closes it the screen moves on to the result. With no ad to show, the
 * wait ends, the scene is reported and the screen still moves on.
 */
@RunWith(RobolectricTestRunner::class)
class AdSceneTest {
    @get:Rule
    val restoreAdConfig = RestoreAdConfig()

    private fun recordEnd() = Robolectric.buildActivity(
        RecordEndLoadingActivity::class.java, Intent().putExtra("key_path", "/sdcard/Movies/rec.mp4")
    ).setup().get()

    private fun assertMovesOnToTheResult(activity: RecordEndLoadingActivity) {
        waitFor(20_000) { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(RecordResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun interstitialOfTheAppsConfigShowsThenTheScreenMovesOn() {
        val activity = recordEnd()
        val ad = closeShownAd()
        assertTrue(shadowOf(ad).message.toString().endsWith("_interstitial_main"))
        assertMovesOnToTheResult(activity)
    }

    @Test
    fun sceneWithoutAnAdMovesOn() {
        useAdConfig()
        val activity = recordEnd()
        assertMovesOnToTheResult(activity)
        val events = FirebaseAnalytics.getInstance(activity).loggedEvents
        assertTrue(events.toString(), events.any { it.startsWith("adscene_times") && it.contains("scene=record_end_int") })
    }
}
