package app.ads2

import android.content.Intent
import banner.BannerManager
import com.anythink.banner.api.ATBannerView
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ui.activity.media.SaveResultActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.waitFor

/**
 * The save screen's SAVE_DOWN_BANNER scene: the preloaded banner of the config's banner placement
 * (its TopOn instance, priced first) is taken from the pool and put into the screen's BannerView; a
 * tap on it is reported as a banner click of the scene.
 */
@RunWith(RobolectricTestRunner::class)
class BannerSceneTest {
    @Test
    fun preloadedBannerShowsInTheSaveScreenAndItsClickIsTracked() {
        val app = RuntimeEnvironment.getApplication()
        MyApplication.context = app
        // The app's own ad config: its banner placement, loaded as a return to the foreground does.
        BannerManager.cachedBanners.logPing(true, "test")
        waitFor { BannerManager.cachedBanners.current() != null }
        val preloaded = BannerManager.cachedBanners.current() as BannerAd2

        val intent = Intent(app, SaveResultActivity::class.java).putExtra("key_path", "/sdcard/Pictures/shot.png")
        val activity = Robolectric.buildActivity(SaveResultActivity::class.java, intent).setup().get()
        val bannerView = activity.binding.banner
        waitFor { bannerView.childCount > 0 }
        val adView = bannerView.getChildAt(0) as ATBannerView
        assertSame((preloaded.adapter as BannerAdapter2).bannerView, adView)
        assertNotSame(preloaded, BannerManager.cachedBanners.current())

        adView.getChildAt(0).performClick()
        val events = { FirebaseAnalytics.getInstance(app).loggedEvents }
        waitFor { events().any { it.startsWith("ad_click_banner") } }
        assertTrue(events().toString(), events().any { it.startsWith("ad_click_banner") && it.contains("save_down_banner") })
        assertTrue(events().toString(), events().any { it.startsWith("ad_show_banner") && it.contains("save_down_banner") })
    }

    @Test
    fun aScreenOpenedWithNoBannerReadyShowsOneOnceItLoads() {
        val app = RuntimeEnvironment.getApplication()
        MyApplication.context = app
        val cache = BannerManager.cachedBanners.pool.cache
        while (BannerManager.cachedBanners.current() != null) cache.remove(BannerManager.cachedBanners.current())

        val intent = Intent(app, SaveResultActivity::class.java).putExtra("key_path", "/sdcard/Pictures/shot.png")
        val bannerView = Robolectric.buildActivity(SaveResultActivity::class.java, intent).setup().get().binding.banner
        waitFor { bannerView.childCount > 0 }
        assertTrue(bannerView.getChildAt(0) is ATBannerView)
    }
}
