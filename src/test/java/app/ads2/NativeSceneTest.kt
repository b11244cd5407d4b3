package app.ads2

import adconfig.AdConfig2
import adconfig.AdConfigHolder
import ads.om.OmManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.LanguageActivityBinding
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ui.activity.set.LanguageActivity
import com.google.firebase.analytics.FirebaseAnalytics
import nativead.NativePreloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.waitFor

/**
 * The language screen's LANGUAGE_DOWN_NATIVE scene: the preloaded AdMob native ad of the
 * config's native placement is bound into the scene's layout inside the screen's NativeAdView; its
 * show and a tap on it are reported for the scene, and the tap hides the view.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSceneTest {
    private val configBefore = AdGlobals.adListener

    /** The test's ad config goes, so the ads it left in the pools are no one's to show in later tests. */
    @After
    fun restoreConfig() {
        AdGlobals.adListener = configBefore
    }

    @Test
    fun preloadedNativeShowsInTheLanguageScreenAndItsClickIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        MyApplication.context = app
        val entry = AdConfigHolder.AdEntry().apply {
            adId = "native_1"
            type = 3
            configs.add(AdConfig2().apply { adUnitId = "ca-native"; format = 4; price = 1.0 })
        }
        AdGlobals.adListener = AdListParser(AdConfigHolder().apply { entries.add(entry) })
        OmManager.initialized = true
        NativePreloader.loadAd("test")
        waitFor { NativePreloader.loader.current() != null }

        val intent = Intent(app, LanguageActivity::class.java).putExtra("from", 1)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val nativeView = (activity.binding as LanguageActivityBinding).nativeAdView
        val events = { FirebaseAnalytics.getInstance(app).loggedEvents }
        waitFor { events().any { it.startsWith("ad_show_native") } }
        assertTrue(events().toString(), events().any { it.startsWith("ad_show_native") && it.contains("language_down_native") })
        val title = nativeView.findViewById<TextView>(R.id.ad_title)
        assertTrue(title.text.isNotEmpty())

        title.performClick()
        waitFor { events().any { it.startsWith("ad_click_native") } }
        assertTrue(events().toString(), events().any { it.startsWith("ad_click_native") && it.contains("language_down_native") })
        assertEquals(View.GONE, nativeView.visibility)
    }
}
