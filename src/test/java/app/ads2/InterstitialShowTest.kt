package app.ads2

import ads.om.OmManager
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdListener2
import app.promo.AnalyticsAdCallback
import com.galdavex.videoet.MyApplication
import interstitial.InterstitialPreloader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testutil.admob
import testutil.placement
import testutil.useAdConfig
import testutil.waitFor

/**
 * An interstitial scene: OmManager preloads the config's interstitial placement (an AdMob instance
 * through FormatAdLoader), then shows it; the scene's callback hears the show, and the close frees
 * the ad and the scene hears it; a second show finds the pool empty.
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialShowTest {
    @Test
    fun preloadedInterstitialShowsAndCloses() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        useAdConfig(placement("int_1", 2, admob("ca-int", 1.0)))
        OmManager.initialized = true

        runBlocking { OmManager.loadInt("test") }
        waitFor { InterstitialPreloader.loader.current() != null }
        val session = InterstitialPreloader.loader.current() as FormatAdLoader
        assertEquals("ca-int", session.config.adUnitId)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var shown = 0
        var closed = 0
        val errors = ArrayList<Int>()
        val scene = object : AdListener2 {
            override fun onAdShow() { shown++ }
            override fun onAdClose() { closed++ }
            override fun onAdError(code: Int, message: String) { errors.add(code) }
        }
        runBlocking { OmManager.showInterstitial("test", activity, "RECORD_END_INT", AnalyticsAdCallback(true, "RECORD_END_INT", scene)) }
        waitFor { shown > 0 }
        assertEquals(1, shown)
        assertNull(InterstitialPreloader.loader.current())

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        dialog.dismiss()
        waitFor { session.loader == null }
        assertNull(session.loader)
        assertEquals(1, closed)

        // Nothing left in the pool: the next show reports -20007 to the scene.
        runBlocking { OmManager.showInterstitial("test", activity, "RECORD_END_INT", AnalyticsAdCallback(true, "RECORD_END_INT", scene)) }
        assertEquals(listOf(-20007), errors)
    }
}
