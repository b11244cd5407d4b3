package testutil

import adconfig.AdConfig2
import adconfig.AdConfigHolder
import app.ads2.AdGlobals
import app.ads2.AdListParser
import adcallback.AdLoadListener
import android.app.AlertDialog
import app.ads2.AdapterFactory
import app.ads2.FormatAdLoader
import app.ads2.SecondaryReportAdapter
import app.adslot.AdSlotConfig
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowAlertDialog

/** An AdMob (network 4) instance of a placement: its unit id and price floor. */
fun admob(unitId: String, price: Double) = AdConfig2().apply { adUnitId = unitId; format = 4; this.price = price }

/** A placement of the ad config: its id, its format type and its instances in config order. */
fun placement(id: String, type: Int, vararg instances: AdConfig2) =
    AdConfigHolder.AdEntry().apply { adId = id; this.type = type; configs.addAll(instances) }

/** Makes these placements the app's parsed ad config. */
fun useAdConfig(vararg placements: AdConfigHolder.AdEntry) {
    AdGlobals.adListener = AdListParser(AdConfigHolder().apply { entries.addAll(placements) })
}

/** Puts back the ad config a test replaced, so the ads it left in the pools are no later test's to show. */
class RestoreAdConfig : ExternalResource() {
    private var before: AdListParser? = null

    override fun before() {
        before = AdGlobals.adListener
    }

    override fun after() {
        AdGlobals.adListener = before
    }
}

/** Waits for a full-screen ad (an ad stand-in's dialog) to show and closes it as the user does; returns it. */
fun closeShownAd(): AlertDialog {
    val ad = { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
    waitFor(20_000) { ad() != null }
    return ad()!!.also { it.dismiss() }
}

/** Loads an interstitial placement through its entry cache until the round ends, and takes the ad it published. */
fun loadAndTakeInterstitial(placementId: String): FormatAdLoader {
    var results = 0
    val slot = object : AdSlotConfig {
        override fun notifyResult() { results++ }
    }
    AdapterFactory.INSTANCE.loadAd(placementId, false, slot)
    waitFor { results > 0 }
    return SecondaryReportAdapter(placementId).takeAd(object : AdLoadListener {}) as FormatAdLoader
}
