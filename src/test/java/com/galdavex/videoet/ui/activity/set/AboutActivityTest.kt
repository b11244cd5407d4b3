/*
 * Checks the about screen, opened from the settings tab's about row, and the shared web screen,
 * opened directly with a title and a URL. The web test drives the page's progress by calling the
 * WebChromeClient the screen installed on its WebView, then closes the screen through the toolbar.
 */
package com.galdavex.videoet.ui.activity.set

import android.app.Application
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding.AboutBinding
import app.binding.WebViewBindingBase
import com.free.screenrecorder.videoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aboutShowsTheAppNameAndVersionAndItsBackCloses() {
        val activity = start(AboutActivity::class.java, fromSettingsTab { it.aboutRow })
        val binding = activity.binding as AboutBinding
        // The name shown is the app's label as the package manager loads it, so it follows the
        // manifest label.
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(), binding.tvAppName.text.toString())
        // The version text is compared with a fixed string, so it must change whenever the app's
        // version name does.
        assertEquals("V1.0.15", binding.tvVersion.text.toString())
        binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webScreenShowsItsTitleAndLoadsItsUrl() {
        val intent = Intent(app, ComWebActivity::class.java)
            .putExtra("TITLE", "Privacy policy").putExtra("URL", "file:///android_asset/privacy.html")
        val activity = start(ComWebActivity::class.java, intent)
        val binding = activity.binding as WebViewBindingBase
        assertEquals("Privacy policy", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("file:///android_asset/privacy.html", shadowOf(binding.webView).lastLoadedUrl)
        // The page's loading progress shows in the bar, and the toolbar's back closes the screen.
        shadowOf(binding.webView).webChromeClient.onProgressChanged(binding.webView, 60)
        assertEquals(60, binding.progressBar.progress)
        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
