package com.free.screenrecorder.videoeditor;

/** The build's constants, as the Android build would generate them. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.free.screenrecorder.videoeditor";
    public static final String VERSION_NAME = "1.0.15";
    /** The app's own backend (stubs/server/BackendServer serves it on this machine). */
    public static final String API_BASE_URL = "http://127.0.0.1:8787/";
    /** The ad mediation's bidding service (stubs/server/BidServer, served by the backend stand-in on this machine). */
    public static final String AD_BID_URL = "http://127.0.0.1:8787/";
    /** The time server that ib.Clock syncs with (port: system property "ntp.port"): this machine. */
    public static final String NTP_HOST = "127.0.0.1";
    /** Where the analytics tracker posts its signed reports (stubs/server/BackendServer serves it on this machine). */
    public static final String TRACKER_URL = "http://127.0.0.1:8787/tracker/report";
    /** The tracker's config (AnalyticsConfig), placeholders of this build: AppsFlyer dev key, API key, report signing key, app id, region, locale. */
    public static final String TRACKER_DEV_KEY = "placeholder-dev-key";
    public static final String TRACKER_API_KEY = "placeholder-api-key";
    public static final String TRACKER_SIGN_KEY = "placeholder-sign-key";
    public static final int TRACKER_APP_ID = 1015;
    public static final String TRACKER_REGION = "US";
    public static final String TRACKER_LOCALE = "en_US";
}
