/*
 * Checks that ConsentSyncTask turns the TCF consent string in shared preferences into Firebase
 * consent. Every consent type is granted only when the string holds both purpose 1 and vendor 755.
 * Lacking either one, every type is denied.
 */
package ad.center

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.iabtcf.encoder.TCStringEncoder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** The UMP consent string decoded and pushed to Firebase consent. */
@RunWith(RobolectricTestRunner::class)
class ConsentSyncTaskTest {
    /**
     * Encodes a TCF v2 string with exactly one purpose consent and one vendor consent, so each
     * case differs only in those two values.
     */
    private fun tcString(purpose: Int, vendor: Int): String = TCStringEncoder.newBuilder()
        .version(2).created(Instant.now()).lastUpdated(Instant.now())
        .cmpId(7).cmpVersion(1).consentScreen(1).consentLanguage("EN")
        .vendorListVersion(1).tcfPolicyVersion(2)
        .addPurposesConsent(purpose).addVendorConsent(vendor)
        .encode()

    @Test
    fun grantedOnlyWithPurposeOneAndGoogle() = runBlocking {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("ump", Context.MODE_PRIVATE)
        val consent = { FirebaseAnalytics.getInstance(activity).consent.values.toSet() }

        prefs.edit().putString("IABTCF_TCString", tcString(1, 755)).commit()
        ConsentSyncTask(activity, prefs, "IABTCF_TCString").run()
        // All four consent entries are set, and the set of their values has one element, so every
        // entry is GRANTED.
        assertEquals(4, FirebaseAnalytics.getInstance(activity).consent.size)
        assertEquals(setOf(ConsentStatus.GRANTED), consent())

        // The task reads the string from prefs itself. commit() writes synchronously, so the new
        // string is in place before run().
        prefs.edit().putString("IABTCF_TCString", tcString(1, 10)).commit()
        ConsentSyncTask(activity, prefs, "IABTCF_TCString").run()
        assertEquals(setOf(ConsentStatus.DENIED), consent())

        prefs.edit().putString("IABTCF_TCString", tcString(2, 755)).commit()
        ConsentSyncTask(activity, prefs, "IABTCF_TCString").run()
        assertEquals(setOf(ConsentStatus.DENIED), consent())
    }
}
