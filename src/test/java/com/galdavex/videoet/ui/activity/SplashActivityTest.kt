package com.galdavex.videoet.ui.activity

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.common.CountryCache
import com.galdavex.videoet.MyApplication
import com.galdavex.videoet.ui.activity.set.RecordPrepareActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import testutil.waitFor

/** A launcher tap starts the app: the splash screen leads to the prepare screen, later to home. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(extra: String? = null) {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, SplashActivity::class.java)
        if (extra != null) intent.putExtra("key", extra)
        // A launcher tap opens a fresh task, so the splash is its root (Robolectric says no unless told).
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent)
        shadowOf(controller.get()).setIsTaskRoot(true)
        controller.setup()
    }

    private fun launch(extra: String? = null): Intent {
        start(extra)
        // The open-ad wait polls on Dispatchers.IO in real time (up to 12 s when no ad loads).
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(400)
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        throw AssertionError("the splash screen started nothing")
    }

    @Test
    fun coldStartShowsThePrepareScreenFirstAndHomeAfterwards() {
        assertTrue(app is MyApplication)
        assertEquals(RecordPrepareActivity::class.java.name, launch().component!!.className)
        val home = launch("value")
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals("value", home.getStringExtra("key"))
    }

    /** In the EU a cold start asks for consent first; agree and refuse each store a TC string that reaches Firebase. */
    @Test
    @Config(qualifiers = "de-rDE")
    fun euColdStartStoresTheConsentChoiceAndHandsItToFirebase() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        val firebase = FirebaseAnalytics.getInstance(app)
        try {
            for ((button, status) in listOf(AlertDialog.BUTTON_POSITIVE to ConsentStatus.GRANTED, AlertDialog.BUTTON_NEGATIVE to ConsentStatus.DENIED)) {
                // No choice stored yet, and Firebase holds the other answer.
                prefs.edit().remove("IABTCF_TCString").commit()
                // The device's country, not one an earlier start of this JVM cached.
                CountryCache.country = ""
                firebase.setConsent(ConsentType.values().associateWith { if (status == ConsentStatus.GRANTED) ConsentStatus.DENIED else ConsentStatus.GRANTED })
                start()
                waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
                waitFor { firebase.consent.values.toSet() == setOf(status) }
                assertEquals(ConsentType.values().associateWith { status }, firebase.consent)
                assertTrue(prefs.getString("IABTCF_TCString", "")!!.isNotEmpty())
                assertEquals(1, prefs.getInt("IABTCF_gdprApplies", 0))
            }
        } finally {
            // The country is kept for the process: later splashes would take the device for an EU one.
            CountryCache.country = ""
        }
    }
}
