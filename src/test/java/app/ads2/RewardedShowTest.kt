package app.ads2

import adplatform.AdPlatformApi
import ads.om.OmManager
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdListener2
import app.promo.AnalyticsAdCallback
import com.galdavex.videoet.MyApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rewarded.RewardedPreloader
import testutil.waitFor

/**
 * A rewarded show (the open screen's "OPEN" candidate): OmManager preloads the config's rewarded
 * placement (an AdMob instance through OtherAdSession), the pool hands it out once, and the
 * scene hears its show and, after the reward, its close.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedShowTest {
    @Test
    fun preloadedRewardedShowsAndCloses() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        // The app's start preloads the rewarded placement of its own ad config; its best instance fills.
        waitFor { RewardedPreloader.loader.current() != null }
        val session = RewardedPreloader.loader.current() as OtherAdSession
        assertEquals("admob_rewarded_main", session.config.adUnitId)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var shown = 0
        var closed = 0
        val scene = object : AdListener2 {
            override fun onAdShow() { shown++ }
            override fun onAdClose() { closed++ }
        }
        runBlocking { OmManager.showRewarded("test", activity, "open_screen", AnalyticsAdCallback(true, "openad_op", scene)) }
        waitFor { shown > 0 }
        assertEquals(1, shown)
        assertNull(RewardedPreloader.loader.current())

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.dismiss()
        waitFor { closed > 0 }
        assertEquals(1, closed)
    }

    @Test
    fun aRewardedRoundThatEndsWithoutAnAdLetsTheOpenScreenCandidateResolve() {
        // Offline when the app's start preloads the rewarded placement: each instance fails, the round ends.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val candidate = AdPlatformApi()
        waitFor { RewardedPreloader.loader.pool.adConfig.entries.isNotEmpty() && candidate.isShowable() }
        assertTrue(candidate.isShowable())
        assertNull(RewardedPreloader.loader.current())
    }
}
