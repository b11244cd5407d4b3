// Stand-in for TopOn/AnyThink com.anythink.core.api.ATSDK (init, local strategy, EU-traffic check from the device's country, GDPR consent
// dialog that stores the choice as an IAB TCF v2 string, as a consent platform does).
package com.anythink.core.api;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.iabtcf.encoder.TCStringEncoder;

import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import standin.AdStandIn;

public class ATSDK {
    private static final String TAG = "ATSDK";
    // the EEA, the UK and Switzerland
    private static final Set<String> EU_TRAFFIC = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"));
    // the one vendor this stand-in's consent covers: Google, by its id in the IAB global vendor list
    private static final int GOOGLE_VENDOR_ID = 755;

    private static String appId;
    private static String strategyAssetPath;

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        Log.i(TAG, "init appId=" + appId + (appKey == null ? " without" : " with") + " app key");
    }

    public static boolean isInited() { return appId != null; }

    public static void setLocalStrategyAssetPath(Context context, String path) {
        strategyAssetPath = path;
    }

    /** Answers on the main thread whether the device's country counts as EU traffic. */
    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        if (callback == null) return;
        if (context == null) {
            AdStandIn.post(() -> callback.onErrorCallback("context is null"));
            return;
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String country = locale == null ? "" : locale.getCountry().toUpperCase(Locale.ROOT);
        AdStandIn.post(() -> callback.onResultCallback(EU_TRAFFIC.contains(country)));
    }

    /** Shows the consent dialog: Agree or Refuse stores the choice; the listener hears when the dialog closes. */
    public static void showGDPRConsentDialog(Context context, ATGDPRConsentDismissListener listener) {
        AdStandIn.post(() -> {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Privacy")
                    .setMessage("Ads may use data from this device.")
                    .setPositiveButton("Agree", (d, which) -> storeConsent(context, true))
                    .setNegativeButton("Refuse", (d, which) -> storeConsent(context, false))
                    .create();
            dialog.setOnDismissListener(d -> {
                if (listener != null) listener.onDismiss();
            });
            dialog.show();
        });
    }

    /** Writes the TCF keys to the default SharedPreferences: agree consents to purposes 1-10 and the vendor, refuse to none. */
    private static void storeConsent(Context context, boolean agree) {
        Instant now = Instant.now();
        TCStringEncoder.Builder tcString = TCStringEncoder.newBuilder().version(2).created(now).lastUpdated(now)
                .cmpId(1).cmpVersion(1).consentScreen(1).consentLanguage("EN").vendorListVersion(1).tcfPolicyVersion(2);
        if (agree) {
            for (int purpose = 1; purpose <= 10; purpose++) tcString.addPurposesConsent(purpose);
            tcString.addVendorConsent(GOOGLE_VENDOR_ID).addVendorLegitimateInterest(GOOGLE_VENDOR_ID);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_TCString", tcString.encode())
                .apply();
    }
}
