package ad.center

import android.content.Context
import android.telephony.TelephonyManager
import app.common.CountryCache
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The EU check: the SIM country first, then the locale; the answer is kept for the process. */
@RunWith(RobolectricTestRunner::class)
class EuRegionCheckerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val telephony = shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)

    /** The cache outlives this test's Application in the one test JVM: a later splash would take the device for an EU one. */
    @After
    fun forgetCountry() {
        CountryCache.country = ""
    }

    @Test
    fun simCountryDecidesAndIsCached() {
        CountryCache.country = ""
        telephony.setSimCountryIso("de")
        assertTrue(EuRegionChecker.isInEuRegion(context))
        telephony.setSimCountryIso("us")
        assertTrue(EuRegionChecker.isInEuRegion(context))

        CountryCache.country = ""
        assertFalse(EuRegionChecker.isInEuRegion(context))

        CountryCache.country = ""
        telephony.setSimCountryIso("no")
        assertTrue(EuRegionChecker.isInEuRegion(context))
    }

    @Test
    fun withoutSimTheLocaleCountryCounts() {
        val saved = Locale.getDefault()
        try {
            CountryCache.country = ""
            telephony.setSimCountryIso("")
            Locale.setDefault(Locale.FRANCE)
            assertTrue(EuRegionChecker.isInEuRegion(context))
            CountryCache.country = ""
            Locale.setDefault(Locale.JAPAN)
            assertFalse(EuRegionChecker.isInEuRegion(context))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
