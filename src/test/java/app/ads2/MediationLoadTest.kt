package app.ads2

import adcallback.AdError
import adcallback.AdLoadListener
import app.adslot.AdSlotConfig
import com.galdavex.videoet.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.admob
import testutil.placement
import testutil.useAdConfig
import testutil.waitFor

/**
 * A placement's load tries its instances highest price first: the one that fails hands over to the
 * next, the first that fills is published to the format pool and ends the round (the cheapest is
 * never asked), and the pool hands it out once at show time.
 */
@RunWith(RobolectricTestRunner::class)
class MediationLoadTest {
    @Test
    fun failedInstanceHandsOverAndTheFillIsTakenOnce() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        // The dearest AdMob instance has no unit id, so its request fails.
        useAdConfig(placement("native_1", 3, admob("ca-native-low", 0.5), admob("", 3.0), admob("ca-native-high", 2.0)))
        var shown = 0
        var results = 0
        val slot = object : AdSlotConfig {
            override fun show() { shown++ }
            override fun notifyResult() { results++ }
        }

        AdUnitCache.instance.loadAd("native_1", false, slot)
        waitFor { results > 0 }

        val pool = TertiaryReportAdapter("native_1")
        val errors = ArrayList<AdError>()
        val listener = object : AdLoadListener {
            override fun onError(error: AdError) { errors.add(error) }
        }
        val taken = pool.takeAd(listener)
        assertEquals("ca-native-high", taken!!.config.adUnitId)
        assertEquals(AdState.OM_SUCCESS, taken.state)
        assertEquals(1, shown)
        assertNull(pool.takeAd(listener))
        assertEquals(-20007, errors.single().code)
    }
}
