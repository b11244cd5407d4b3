package app.ads2

import com.galdavex.videoet.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.admob
import testutil.placement
import testutil.useAdConfig
import testutil.loadAndTakeInterstitial

/** An AdMob interstitial instance loads through LoadInterstitialCoroutine with its bid and fills. */
@RunWith(RobolectricTestRunner::class)
class InterstitialLoadTest {
    @Test
    fun admobInterstitialLoadsWithItsBidAndIsPublished() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        useAdConfig(placement("inter_1", 2, admob("ca-inter-1", 1.5)))
        val taken = loadAndTakeInterstitial("inter_1")
        assertEquals(AdState.OM_SUCCESS, taken.state)
        val wrapper = taken.loader as InterstitialAdWrapper
        assertNotNull(wrapper.interstitialAd)
        // The bid went out as 150 cents and came back as the wrapper's price.
        assertEquals("150", wrapper.priceText)
        assertEquals(1.5, wrapper.price, 1e-9)
    }
}
