package app.ads2

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.binding.LanguageActivityBinding
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ui.activity.set.LanguageActivity
import com.google.firebase.analytics.FirebaseAnalytics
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
 * The language screen's LANGUAGE_DOWN_NATIVE scene: the AdMob native ad of the config's native
 * placement, loaded when the screen asks for it, is bound into the scene's layout inside the screen's NativeAdView; its
 * show and a tap on it are reported for the scene, and the tap hides the view.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSceneTest {
    @get:Rule
    val restoreAdConfig = RestoreAdConfig()

    @Test
    fun nativeLoadedForTheLanguageScreenShowsThereAndItsClickIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        MyApplication.context = app
        // A placement that no load has filled yet: the screen's show finds no ad, and the fill of the
        // load it starts reaches the scene.
        useAdConfig(placement("native_language", 3, admob("ca-native", 1.0)))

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
