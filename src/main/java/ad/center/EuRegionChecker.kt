/*
 * Decides whether the device's country is in a fixed list of country codes. The country is looked
 * up once and kept in CountryCache.country, so later calls skip the lookup.
 */
package ad.center

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.common.CountryCache
import java.util.Locale

object EuRegionChecker {

    private val euCountries = listOf(
        "AT", "BE", "BG", "CY", "CZ", "HR",
        "DK", "EE", "FI", "FR", "DE", "GR",
        "HU", "IE", "IT", "LV", "RO", "LT",
        "LU", "MT", "NL", "PL", "PT", "SK",
        "SI", "ES", "SE", "GB", "CH", "IS", "LI", "NO"
    )

    fun isInEuRegion(context: Context): Boolean {
        // The lookup tries the SIM country, then the default locale, then the first configured
        // locale, then the network country, and the first non-empty value wins.
        if (CountryCache.country.isEmpty()) {
            val telephonyManager =
                context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var countrySpot = telephonyManager.simCountryIso

            if (TextUtils.isEmpty(countrySpot)) {
                countrySpot = Locale.getDefault().country
                if (TextUtils.isEmpty(countrySpot)) {
                    val config = context.applicationContext.resources.configuration
                    val localeList = config.locales
                    countrySpot = if (localeList.size() > 0 && !TextUtils.isEmpty(
                            localeList[0].country
                        )
                    ) {
                        localeList[0].country
                    } else {
                        val networkCountry = telephonyManager.networkCountryIso
                        if (TextUtils.isEmpty(networkCountry)) "" else networkCountry
                    }
                }
            }
            // An empty result is stored as well, so the lookup runs again on the next call.
            CountryCache.country = countrySpot
        }

        val upper = CountryCache.country.uppercase()

        // Case is ignored, so a SIM code of "de" becomes "DE" and matches. An empty country
        // matches nothing and gives false.
        return euCountries.any { it.uppercase() == upper }
    }
}
