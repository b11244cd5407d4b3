package app.ads2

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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.RestoreAdConfig
import testutil.admob
import testutil.placement
import testutil.useAdConfig
import testutil.waitFor

/**
 * The language screen's LANGUAGE_DOWN_NATIVE scene: the preloaded AdMob native ad of the
 * config's native placement is bound into the scene's layout inside the screen's NativeAdView; its
 * show and a tap on it are reported for the scene, and the tap hides the view.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSceneTest {
    @get:Rule
    val restoreAdConfig = RestoreAdConfig()

    @Test
    fun preloadedNativeShowsInTheLanguageScreenAndItsClickIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        MyApplication.context = app
        useAdConfig(placement("native_1", 3, admob("ca-native", 1.0)))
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
