package app.ads2

import adcallback.AdLoadListener
import adconfig.AdConfig2
import adconfig.AdConfigHolder
import android.os.Looper
import app.adslot.AdSlotConfig
import com.galdavex.videoet.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An AdMob interstitial instance loads through LoadInterstitialCoroutine with its bid and fills. */
@RunWith(RobolectricTestRunner::class)
class InterstitialLoadTest {
    @Test
    fun admobInterstitialLoadsWithItsBidAndIsPublished() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        val entry = AdConfigHolder.AdEntry().apply {
            adId = "inter_1"
            type = 2
            configs.add(AdConfig2().apply { adUnitId = "ca-inter-1"; format = 4; price = 1.5 })
        }
        AdGlobals.adListener = AdListParser(AdConfigHolder().apply { entries.add(entry) })
        var results = 0
        val slot = object : AdSlotConfig {
            override fun notifyResult() { results++ }
        }

        AdapterFactory.INSTANCE.loadAd("inter_1", false, slot)
        val deadline = System.currentTimeMillis() + 10_000
        while (results == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val taken = SecondaryReportAdapter("inter_1").takeAd(object : AdLoadListener {}) as FormatAdLoader
        assertEquals(AdState.OM_SUCCESS, taken.state)
        val wrapper = taken.loader as InterstitialAdWrapper
        assertNotNull(wrapper.interstitialAd)
        // The bid went out as 150 cents and came back as the wrapper's price.
        assertEquals("150", wrapper.priceText)
        assertEquals(1.5, wrapper.price, 1e-9)
    }
}
