package ad.center

import android.content.Intent
import com.galdavex.videoet.ui.activity.media.RecordEndLoadingActivity
import com.galdavex.videoet.ui.activity.media.RecordResultActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.waitFor

/**
 * The record-end interstitial scene from its screen: with no ad to show, the wait ends, the scene
 * is reported and the screen still moves on to the result.
 */
@RunWith(RobolectricTestRunner::class)
class AdSceneTest {
    @Test
    fun sceneWithoutAnAdMovesOn() {
        val intent = Intent().putExtra("key_path", "/sdcard/Movies/rec.mp4")
        val activity = Robolectric.buildActivity(RecordEndLoadingActivity::class.java, intent).setup().get()

        waitFor(20_000) { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RecordResultActivity::class.java.name, next.component!!.className)
        val events = FirebaseAnalytics.getInstance(activity).loggedEvents
        assertTrue(events.toString(), events.any { it.startsWith("adscene_times") && it.contains("scene=record_end_int") })
    }
}
