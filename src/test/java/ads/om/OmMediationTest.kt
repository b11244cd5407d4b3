package ads.om

import adconfig.AdConfigHolder
import app.ads2.AdEventReporter
import app.ads2.AdGlobals
import com.anythink.core.api.ATSDK
import interstitial.InterstitialPreloader
import nativead.NativePreloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rewarded.RewardedPreloader
import testutil.waitFor

/**
 * The mediation's start from the app's own start (MyApplication's start-up job), with nothing set by
 * the test: the app's ad config is read, the three network SDKs start (TopOn with the app's keys),
 * and the start's preloads fill the interstitial, rewarded and native pools from the config's units.
 */
@RunWith(RobolectricTestRunner::class)
class OmMediationTest {
    @Test
    fun theAppsStartReadsItsAdConfigAndStartsTheThreeNetworks() {
        val entries = AdGlobals.adListener!!.adsById.values.map { it as AdConfigHolder.AdEntry }
        assertEquals(listOf(1, 2, 3, 4), entries.map { it.type }.sorted())
        fun unitsOf(type: Int) = entries.first { it.type == type }.configs.map { it.adUnitId }

        val sinks = listOf(AdEventReporter.primarySink, AdEventReporter.secondarySink, AdEventReporter.fallbackSink)
        waitFor { sinks.all { it.isInitialized() } }
        assertTrue(sinks.all { it.isInitialized() })
        assertTrue(ATSDK.isInited())

        waitFor { listOf(InterstitialPreloader.loader, RewardedPreloader.loader, NativePreloader.loader).all { it.current() != null } }
        assertTrue(InterstitialPreloader.loader.current()!!.config.adUnitId in unitsOf(2))
        assertTrue(RewardedPreloader.loader.current()!!.config.adUnitId in unitsOf(4))
        assertTrue(NativePreloader.loader.current()!!.config.adUnitId in unitsOf(3))
    }
}
