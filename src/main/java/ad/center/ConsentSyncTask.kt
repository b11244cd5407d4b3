/*
 * Reads the stored TC string off the main thread, decodes it and gives Firebase Analytics one
 * consent status for all four consent types. The status is GRANTED only when purpose 1 and vendor
 * 755 both have consent. run suspends, so it must be called from a coroutine.
 */
package ad.center

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import com.iabtcf.decoder.TCString
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentSyncTask(
    private val activity: FragmentActivity,
    private val prefs: SharedPreferences,
    private val tcKey: String
) {
    suspend fun run() {
        val tcString = withContext(Dispatchers.IO) {
            prefs.getString(tcKey, "")
        }
        // A missing key returns the empty default, so nothing is decoded and any consent set
        // earlier stays as it was.
        if (tcString == "") return

        try {
            val hasPurpose1 = TCString.decode(tcString).purposesConsent.contains(1)
            val hasVendor755 = TCString.decode(tcString).vendorConsent.contains(755)
            TCString.decode(tcString).vendorLegitimateInterest.contains(755)

            // Example: purposes {1, 3} and vendors {755} give GRANTED, while purposes {3} gives
            // DENIED.
            val granted = hasPurpose1 && hasVendor755
            val consentStatus = if (granted) {
                ConsentStatus.GRANTED
            } else {
                ConsentStatus.DENIED
            }

            FirebaseAnalytics.getInstance(activity).setConsent(
                mapOf(
                    ConsentType.AD_STORAGE to consentStatus,
                    ConsentType.ANALYTICS_STORAGE to consentStatus,
                    ConsentType.AD_USER_DATA to consentStatus,
                    ConsentType.AD_PERSONALIZATION to consentStatus
                )
            )
        } catch (e: Exception) {
            // A string that fails to decode ends here, and consent is left unchanged.
            e.printStackTrace()
        }
    }
}
