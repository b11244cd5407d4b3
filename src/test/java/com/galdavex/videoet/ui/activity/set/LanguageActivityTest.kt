/*
 * Drives the language picker under Robolectric through its two entry modes: opened from the home
 * screen's settings tab, or opened as a first-run step marked by a "from" extra of 1. Each test
 * starts the activity, reads the row names from the list's adapter, and taps a row once the list
 * is laid out. It then taps the view that acts as confirm or continue in that mode and idles so
 * the follow-up work runs. The assertions check the stored language, the default locale, the next
 * started activity and the logged analytics events.
 */
package com.galdavex.videoet.ui.activity.set

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.binding.LanguageActivityBinding
import app.common2.LanguageHelper
import app.settings.SettingsStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galdavex.videoet.ui.activity.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test changes it, so restoreLocale can
     * put the JVM-wide default back.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() {
        // The default locale and LanguageHelper.currentLanguage are process-wide, so without this
        // reset a test's language would leak into the next test.
        Locale.setDefault(defaultLocale)
        LanguageHelper.currentLanguage = null
    }

    /**
     * Assumes each adapter item's toString gives its display name, such as "Deutsch", which the
     * tests look up by name.
     */
    private fun names(binding: LanguageActivityBinding) =
        (binding.mLanguageList.adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }

    private fun tapRow(binding: LanguageActivityBinding, position: Int) {
        // findViewHolderForAdapterPosition finds nothing until the RecyclerView has laid out its
        // rows, so the list is laid out first; a row outside the 4000-pixel area still gives null
        // and fails on the !!.
        layOut(binding.mLanguageList)
        binding.mLanguageList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun pickAndConfirmRestartsHomeInThatLanguage() {
        val activity = start(LanguageActivity::class.java, fromSettingsTab { it.languageRow })
        val binding = activity.binding as LanguageActivityBinding
        // indexOf returns -1 when no row is named "Deutsch", and tapRow then fails on a null
        // holder.
        val german = names(binding).indexOf("Deutsch")
        tapRow(binding, german)
        binding.tvSubtitle.performClick()
        // The stored language and the restart are applied after the click, so the assertions run
        // only once idle() has run the looper.
        idle()
        assertEquals("de", SettingsStore.getStore().getStringOrEmpty("zoYmSsHJ"))
        assertEquals("de", Locale.getDefault().language)
        // Home is started through the application context, so the check reads the application's
        // shadow rather than the activity's.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstRunListsTheCurrentLanguageFirstAndContinuesToTheGuide() {
        // With the current language set to "de", the assertions expect Deutsch to be listed first.
        LanguageHelper.currentLanguage = "de"
        val intent = Intent(app, LanguageActivity::class.java).putExtra("from", 1)
        val activity = start(LanguageActivity::class.java, intent)
        val binding = activity.binding as LanguageActivityBinding
        // Shown and tapped in the reordered order; the shared lists stay as they were.
        assertEquals(listOf("Deutsch", "English"), names(binding).take(2))
        // The shared key list still starts with "en", so the reordering works on a copy.
        assertEquals("en", LanguageHelper.languageKeys[0])
        tapRow(binding, 1)
        // Position 1 is English in the shown order, so the tap must map through the reordered list
        // and not through the shared keys.
        assertEquals("en", activity.selectedLanguage)
        binding.tvTitle.performClick()
        idle()
        // In first-run mode the continue step is started from the activity itself and leads to the
        // guide.
        assertEquals(RecordPrepareActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstRunLogsTheSystemLanguageFoundAtIndexZeroByName() {
        // With Locale.US the system language is English, and the event is expected to name the row
        // found at index 0.
        Locale.setDefault(Locale.US)
        start(LanguageActivity::class.java, Intent(app, LanguageActivity::class.java).putExtra("from", 1))
        val events = FirebaseAnalytics.getInstance(app).loggedEvents
        assertTrue(events.contains("first_enter_language_settings type=English"))
    }
}
