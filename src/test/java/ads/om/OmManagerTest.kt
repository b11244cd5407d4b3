package ads.om

import adconfig.AdConfig2
import adconfig.AdConfigHolder
import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.adcore.AdListener2
import app.ads2.AdEventListener
import app.ads2.AdEventReporter
import app.ads2.AdGlobals
import app.ads2.AdListParser
import app.ads2.AdSdkInitializer
import app.ads2.AdState
import app.ads2.BaseAdNetwork
import app.ads2.FormatAdLoader
import interstitial.InterstitialPreloader
import kotlinx.coroutines.runBlocking
import loader.AdLoader2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The interstitial show job, as the ad scenes reach it through AdLoader2's mediation. */
@RunWith(RobolectricTestRunner::class)
class OmManagerTest {
    /** A TopOn interstitial that holds an ad and shows it. */
    private class ReadyInterstitial : BaseAdNetwork(null as AdEventListener?) {
        var shownOn: Activity? = null
        // isReady answers "no ad held", as the sessions' expiry check reads it.
        override fun isReady() = false
        override fun load(placementId: String, config: HashMap<String, Any>) {}
        override fun show(activity: Activity): Boolean {
            shownOn = activity
            return true
        }
        override fun clearAd() {}
        override fun destroyAd() {}
    }

    private val errors = mutableListOf<Int>()
    private val callback = object : AdListener2 {
        override fun onAdError(code: Int, message: String) {
            errors += code
        }
    }
    private lateinit var activity: AppCompatActivity

    @Before
    fun config() {
        // One interstitial placement (entry type 2) with one TopOn instance, whose SDK has started.
        val instance = AdConfig2().apply { adUnitId = "unit-1"; format = 26 }
        val entry = AdConfigHolder.AdEntry().apply { adId = "int-1"; type = 2; configs = listOf(instance) }
        AdGlobals.adListener = AdListParser(AdConfigHolder().apply { entries = listOf(entry) })
        AdEventReporter.fallbackSink = AdSdkInitializer().apply { report(true, null) }
        OmManager.initialized = true
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun showsTheReadyInterstitialOnceAndReportsAnEmptyPool() {
        val network = ReadyInterstitial()
        val session = FormatAdLoader((AdGlobals.adListener.adsById["int-1"] as AdConfigHolder.AdEntry).configs[0], 0.0, null)
        session.loader = network
        session.state = AdState.OM_SUCCESS
        val pool = InterstitialPreloader.loader.pool
        pool.cache.add("unit-1", session, 1.5)

        runBlocking { AdLoader2.interstitialManager.showInterstitial("[test] ", activity, "scene", callback) }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(activity, network.shownOn)
        assertEquals(emptyList<Int>(), errors)
        assertNull(pool.cache.get("int-1"))
        session.cancelExpireTimer()

        runBlocking { AdLoader2.interstitialManager.showInterstitial("[test] ", activity, "scene", callback) }
        assertEquals(listOf(-20007), errors)
    }
}
