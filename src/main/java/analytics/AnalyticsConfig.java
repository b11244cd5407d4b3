/*
 * Keeps one shared, mutable set of reporting settings that other classes read and write directly
 * through the public fields of INSTANCE; instance names the same object.
 */
package analytics;

import android.text.TextUtils;

import androidx.collection.ArraySet;

import java.util.TimeZone;

import app.callback.ReportCallback;

public final class AnalyticsConfig {

    public static final AnalyticsConfig INSTANCE = new AnalyticsConfig();
    public static final AnalyticsConfig instance = INSTANCE;

    // 配置信息
    public String appId;
    public boolean enabled = true;
    public String apiKey;
    public String appName;
    public String clientVersion;
    public String deviceName;
    public String region;
    public ReportCallback profile;
    /** The app id the reports carry, and the locale they name. */
    public int state;
    public String locale;

    /**
     * DeferredInitTask skips starting its reporter module for any event name found in this set.
     */
    public final ArraySet cache = new ArraySet<>(0);


    public int timeZoneOffset;

    public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");

    /**
     * The zone is rebuilt from the fixed "GMT-5" id only after a caller has set the field to null.
     * A Throwable leaves it null, and null is then returned.
     */
    public final TimeZone getTimeZone() {
        if (timeZone == null) {
            TimeZone tz = null;
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    tz = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable t) {
                    tz = null;
                }
            }
            timeZone = tz;
        }
        return timeZone;
    }

}
