/*
 * Process-wide mutable state shared across the ad code: identifiers, the debug flag, the active
 * loader and price config, the last load time, the app configuration, the list parser and
 * lifecycle flags. The fields are plain statics, so any code reading them sees whatever was last
 * assigned, and the String fields start as empty strings rather than null.
 */
package app.ads2;

import adconfig.AdPriceInfo;
import adhandler.JsonListener;

public final class AdGlobals {
    public static String adUnitId = "";
    public static String placement = "";
    public static String adSource = "";
    public static boolean debugMode;
    public static String userId = "";
    public static String appKey = "";
    public static JsonListener activeLoader;
    public static AdPriceInfo activeConfig;
    public static long lastLoadTime;
    public static AppConfig appConfig;
    public static AdListParser adListener;
    public static boolean initialized;
    /** The app is in the background (set by OmManager.onBackground/onForeground). */
    public static boolean isInBackground;
}
