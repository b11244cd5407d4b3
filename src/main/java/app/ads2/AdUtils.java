/*
 * AdMob helpers. One builds an AdRequest whose AdMob network extras carry collapsible-banner
 * settings and an optional rusd value. One converts a paid-event AdValue into a BidPrice. One maps
 * a network id string to an internal network code.
 */
package app.ads2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

public final class AdUtils {

    public static AdRequest buildAdRequest(int collapsibleDirection, String rusd) {
        Bundle extras = new Bundle();
        // Direction 1 gives "bottom" and 2 gives "top". Direction 0 adds no collapsible extras.
        // Any other value adds only the request id, with no position.
        int i = collapsibleDirection;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    extras.putString("collapsible", "top");
                }
            } else {
                extras.putString("collapsible", "bottom");
            }
            // A new random id is attached to every collapsible request, so two requests never
            // share one.
            extras.putString("collapsible_request_id",
                    UUID.randomUUID().toString());
        }
        // rusd must not be null, because length is called on it. An empty string leaves the key
        // out of the extras.
        boolean haveRusd = rusd.length() > 0;
        if (haveRusd) {
            extras.putString("rusd", rusd);
        }
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    public static BidPrice toImpressionData(AdValue adValue, String networkId) {
        adValue.getPrecisionType();
        long micros = adValue.getValueMicros();
        adValue.getCurrencyCode();

        // Micros divided by 1000 gives the value per thousand impressions
        BigDecimal major = new BigDecimal(micros)
                .divide(new BigDecimal(1000),
                        6, RoundingMode.HALF_UP);
        // With six decimal places and HALF_UP rounding, 2,500 micros becomes 2.500000 and 1 micro
        // becomes 0.001000.
        double revenue = major.doubleValue();

        // Ids not in the table fall through to code 4, so an unrecognized network is still
        // reported rather than rejected.
        int mediationId = networkIdFromString(networkId);
        return new BidPrice(mediationId, revenue);
    }

    /**
     * Two of the known ids share code 9. The switch on a null string throws a
     * NullPointerException.
     */
    public static int networkIdFromString(String networkId) {
        switch (networkId) {
            case "1328079684332308356":
                return 9;

            case "1063618907739174004":
                return 9;

            case "11198165126854996598":
                return 11;

            case "3525379893916449117":
                return 6;

            default:
                return 4;
        }
    }
}
