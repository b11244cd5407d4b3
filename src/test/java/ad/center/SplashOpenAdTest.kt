package ad.center

import ads.om.OmManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.free.screenrecorder.videoeditor.R
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ad.ui.SoundActivity
import com.galdavex.videoet.ui.activity.SplashActivity
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ActivitySoundBinding
import interstitial.InterstitialPreloader
import nativead.NativePreloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testutil.RestoreAdConfig
import testutil.admob
import testutil.placement
import testutil.closeShownAd
import testutil.useAdConfig
import testutil.waitFor

/**
 * The open-screen ad of a return to the foreground: the splash waits for the candidates, picks the
 * best-priced one (here the native ad over a cheaper interstitial) and shows it full screen in
 * SoundActivity; when the user closes that screen, the splash moves on (finishes, back to the app).
 */
@RunWith(RobolectricTestRunner::class)
class SplashOpenAdTest {
    @get:Rule
    val restoreAdConfig = RestoreAdConfig()

    private val app = RuntimeEnvironment.getApplication()

    /** The device is online: its network reaches the internet. */
    private fun goOnline() {
        MyApplication.context = app
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun foregroundSplash() = Robolectric.buildActivity(
        SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("key_from", "value_from_foreground")
    ).setup().get()

    /** With the app's own ad config (its start preloads it), the best-priced candidate is a full-screen ad the user closes. */
    @Test
    fun splashShowsAFullScreenOpenAdOfTheAppsConfigThenMovesOn() {
        goOnline()
        val splash = foregroundSplash()
        assertTrue(shadowOf(closeShownAd()).message.toString().endsWith("_main"))
        waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashShowsTheBestPricedNativeOpenAdInSoundActivityThenMovesOn() {
        goOnline()
        useAdConfig(placement("int_1", 2, admob("ca-open-int", 1.0)), placement("native_1", 3, admob("ca-open-native", 3.0)))
        OmManager.initialized = true
        InterstitialPreloader.loadAd("test", true)
        NativePreloader.loadAd("test")
        waitFor { InterstitialPreloader.loader.current() != null && NativePreloader.loader.current() != null }

        val splash = foregroundSplash()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(SoundActivity::class.java.name, next.component!!.className)
        assertFalse(splash.isFinishing)

        val soundController = Robolectric.buildActivity(SoundActivity::class.java, next).setup()
        val binding = soundController.get().binding as ActivitySoundBinding
        waitFor { binding.nativeView.findViewById<TextView>(R.id.ad_title)?.text?.isNotEmpty() == true }
        assertNotNull(binding.nativeView.findViewById<TextView>(R.id.ad_title))
        val events = { FirebaseAnalytics.getInstance(app).loggedEvents }
        waitFor { events().any { it.startsWith("ad_show_open") } }
        assertTrue(events().toString(), events().any { it.startsWith("adscene_show_times") && it.contains("bid=bidnat") })
        // The interstitial was not taken.
        assertNotNull(InterstitialPreloader.loader.current())

        waitFor { binding.llyCloseBody.visibility == View.VISIBLE }
        binding.llyClose.performClick()
        assertTrue(soundController.get().isFinishing)
        soundController.pause().stop().destroy()
        waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
    }
}
