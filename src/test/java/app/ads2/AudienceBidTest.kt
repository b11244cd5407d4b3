package app.ads2

import adconfig.AdConfig2
import com.galdavex.videoet.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import testutil.RestoreAdConfig
import testutil.admob
import testutil.placement
import testutil.useAdConfig
import testutil.loadAndTakeInterstitial

/**
 * An Audience Network instance gets its bid from the bidding service (the stand-in on this machine, at the
 * setting the mediation start reads) with the device's bidder token, and loads from the bid's payload at the
 * bid's price, winning the price pick over an AdMob instance configured above it but priced below the bid.
 */
@RunWith(RobolectricTestRunner::class)
class AudienceBidTest {
    @get:Rule val restoreAdConfig = RestoreAdConfig()

    @Test
    fun audienceNetworkBidWinsThePricePick() {
        MyApplication.context = RuntimeEnvironment.getApplication()
        val server = BackendServer.start(8787)
        try {
            // Configured at no price, the Audience Network instance would come after AdMob's without its bid.
            val fan = AdConfig2().apply { adUnitId = "1234_5678"; format = 11 }
            useAdConfig(placement("inter_fan", 2, admob("ca-inter-cheap", 0.3), fan))
            val taken = loadAndTakeInterstitial("inter_fan")
            assertEquals(11, taken.config.format)
            assertEquals(AdState.OM_SUCCESS, taken.state)
            assertTrue((taken.loader as FacebookInterstitialAdapter).facebookAd!!.isAdLoaded)
            val bid = taken.config.source!!.connector!!.adUnit as AdUnitInfo
            assertTrue(bid.price > 0.3)
            assertEquals(bid.price, taken.adEvent.price, 1e-9)
            assertTrue(bid.adUnitId.startsWith("1234_5678:"))
        } finally {
            server.stop()
        }
    }
}
