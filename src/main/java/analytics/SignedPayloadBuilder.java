/*
 * Builds the signed JSON string for a report. The device info object is built once per instance
 * and kept in deviceInfo. It holds channel, app id, brand, SDK level, a mapped language code,
 * model, region, network type, locale and device name. Brand and model are cached in ReportUtils
 * statics, and values read from KeyValueStore are cached on AnalyticsConfig.INSTANCE. The outer
 * payload adds app id, timestamp, time offset and the device info, is serialized by appendForSign,
 * and gets the MD5 of that text plus the sign key. The extras array is added only after signing,
 * so it is not covered by the signature.
 */
package analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hb.ChannelInfo;
import ib.Clock;
import storage.KeyValueStore;

import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public final class SignedPayloadBuilder {
    public JsonObject deviceInfo;
    public final JsonArray extras;
    public final int appId;

    public SignedPayloadBuilder(JsonArray logs, int appId) {
        // A null logs array becomes an empty array, so jjt7 is always present.
        extras = logs == null ? new JsonArray() : logs;
        // Used only as the pz0b value; the payload's app_id comes from config.state instead.
        this.appId = appId;
    }

    public final String buildPayload(Context context) {
        JsonObject payload = new JsonObject();
        JsonObject info = deviceInfo;
        // Built on the first call only; later calls reuse it even if locale, network or stored
        // values change.
        if (info == null) {
            info = new JsonObject();
            ChannelInfo channelInfo = ChannelInfo.INSTANCE;
            info.addProperty("tvku", channelInfo.getChannel());
            info.addProperty("pz0b", String.valueOf(appId));
            if (TextUtils.isEmpty(ReportUtils.brand)) {
                String brand = Build.BRAND;
                if (brand != null) {
                    // If Build.BRAND is null the cached brand stays empty, and the next build
                    // tries again.
                    ReportUtils.brand = brand.toLowerCase();
                }
            }

            info.addProperty("lq7h", ReportUtils.brand);
            info.addProperty("u7p6", String.valueOf(Build.VERSION.SDK_INT));
            Locale locale = AdStaticConfig.getLocale();
            String language;
            languageLookup:
            {
                if (locale != null) {
                    language = locale.getLanguage();
                    String country = AdStaticConfig.getLocale().getCountry();
                    if ("zh".equalsIgnoreCase(language)) {
                        // Locale.getScript returns an empty string when no script is set, so plain
                        // zh falls through to the country checks below.
                        String script = locale.getScript();
                        if (script.equalsIgnoreCase("hans")) {
                            StringBuilder builder = new StringBuilder(language);
                            language = builder.append("_CN").toString();
                            break languageLookup;
                        }
                        if (script.equalsIgnoreCase("hant")) {
                            StringBuilder builder = new StringBuilder(language);
                            language = builder.append("_TW").toString();
                            break languageLookup;
                        }
                    }
                    // Example: "ko" gives "kr", and "zh" with country CN and no script gives
                    // "zh_CN"; unlisted languages such as "fr" pass unchanged unless the country
                    // is in the last list, which maps them to "ru".
                    if ("pt".equals(language)) {
                        language = "pt_br";
                    } else if ("in".equals(language)) {
                        language = "id";
                    } else if ("ar".equals(language)) {
                        language = "arb";
                    } else if ("ko".equals(language)) {
                        language = "kr";
                    } else if ("ja".equals(language)) {
                        language = "jp";
                    } else if ("vi".equals(language)) {
                        language = "vn";
                    } else if ("uk".equals(language)) {
                        language = "uk";
                    } else if ("zh".equals(language) && "CN".equals(country)) {
                        language = "zh_CN";
                    } else if ("zh".equals(language) && "TW".equals(country)) {
                        language = "zh_TW";
                    } else if ("es".equals(language)) {
                        language = "es_la";
                    } else if ("AM".equals(country) || "AZ".equals(country) || "BY".equals(country)
                            || "GE".equals(country) || "KG".equals(country) || "KZ".equals(country)
                            || "TJ".equals(country) || "TM".equals(country) || "UA".equals(country)
                            || "ru".equalsIgnoreCase(language)) {
                        language = "ru";
                    }
                    if (language == null) {
                        language = "";
                    }
                } else {
                    language = "";
                }
            }

            info.addProperty("puo8", language);
            info.addProperty("xjud", channelInfo.getChannel());
            if (TextUtils.isEmpty(ReportUtils.deviceModel)) {
                String model = Build.MODEL;
                if (!TextUtils.isEmpty(model)) {
                    String brand = Build.BRAND;
                    // Example: BRAND "foo" and MODEL "Bar 1" give "foo Bar 1"; MODEL "foo-9"
                    // already contains the brand and is kept as is.
                    if (!model.toLowerCase().contains(brand.toLowerCase())) {
                        model = brand + " " + model;
                    }
                } else {
                    model = "";
                }

                ReportUtils.deviceModel = model;
            }

            info.addProperty("d016", ReportUtils.deviceModel);
            AnalyticsConfig config = AnalyticsConfig.INSTANCE;
            String region = config.region;
            // Loaded from the store once and cached in config; a stored empty string is cached
            // too, so the store is not read again.
            if (region == null) {
                region = KeyValueStore.getString("KpTRFyFG", "");
                config.region = region;
            }

            info.addProperty("ydgi", region);
            info.addProperty("pnd6", 1);
            String typeName;
            networkLookup:
            {
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        try {
                            // Takes the type name of the first network in the CONNECTED state.
                            for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                                    typeName = networkInfo.getTypeName();
                                    break networkLookup;
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
                // With no context, service or connected network, a null name is added, which Gson
                // stores as JsonNull and signing writes as "null".
                typeName = null;
            }

            info.addProperty("sxv2", typeName);
            String localeValue = config.locale;
            if (localeValue == null) {
                localeValue = KeyValueStore.getString("UMrTt7LY", "");
                config.locale = localeValue;
            }

            info.addProperty("ohnk", localeValue);
            if (config.deviceName == null) {
                config.deviceName = KeyValueStore.getString("JrPkMIZL", "");
            }

            info.addProperty("lq7w", config.deviceName);
            deviceInfo = info;
        }

        payload.addProperty("yqe2", "1");
        AnalyticsConfig config = AnalyticsConfig.INSTANCE;
        int storedAppId = config.state;
        // Zero means not loaded yet; the int is read from the store with default 0, and a result
        // of 0 is read again on the next call.
        if (storedAppId == 0) {
            if (!TextUtils.isEmpty("B0xHGEZFh")) {
                try {
                    storedAppId = KeyValueStore.getStore().readInt(0, "B0xHGEZFh");
                } catch (Throwable e) {
                    storedAppId = 0;
                }
            } else {
                storedAppId = 0;
            }
            config.state = storedAppId;
        }

        payload.addProperty("app_id", storedAppId);
        // The timestamp changes on each call, so the signature differs on each call.
        payload.addProperty("timestamp", Clock.now());
        payload.addProperty("t0zn", ReportUtils.getTimeOffset());
        payload.add("zzo5", info);
        payload.addProperty("c8t3", "md5");
        payload.addProperty("v", "20285");
        // config.appId is the string appended as the sign key; it is loaded from the store when
        // null.
        String signKey = config.appId;
        if (signKey == null) {
            signKey = KeyValueStore.getString("z4Yn8M_5", "");
            config.appId = signKey;
        }

        StringBuilder builder = new StringBuilder();
        // Example: top-level keys v="2" and a="1" serialize as "a=1v=2", and a nested object
        // appears as "zzo5={tvku=xpz0b=7}", with no separators between entries.
        appendForSign(builder, null, payload, 0);
        payload.addProperty("sign", ReportUtils.md5Sign(builder.append(signKey).toString()));
        // Added after the sign, so changes to the extras do not affect it.
        payload.add("jjt7", extras);
        return payload.toString();
    }

    // Serializes the element for signing; top-level keys are sorted, nested objects keep their order.
    public static void appendForSign(StringBuilder builder, String key, JsonElement element, int depth) {
        if (key != null) {
            builder.append(key);
            builder.append("=");
        }

        String value;
        // Java null and JsonNull both serialize as "null".
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonPrimitive()) {
                value = element.getAsString();
            } else if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                Set<String> keys;
                // Top-level keys are sorted and written without braces; nested objects keep
                // insertion order and are wrapped in braces.
                if (depth > 0) {
                    builder.append("{");
                    keys = object.keySet();
                } else {
                    keys = new TreeSet<>(object.keySet());
                }

                for (String childKey : keys) {
                    appendForSign(builder, childKey, object.get(childKey), depth + 1);
                }
                // The top-level object appends nothing after its entries.
                if (depth <= 0) {
                    return;
                }
                value = "}";
            } else if (element.isJsonArray()) {
                builder.append("[");
                int index = 0;
                for (JsonElement child : element.getAsJsonArray()) {
                    if (index > 0) {
                        builder.append(",");
                    }

                    // Array elements are written without keys and separated by commas.
                    appendForSign(builder, null, child, depth + 1);
                    index++;
                }

                value = "]";
            } else {
                value = "null";
            }
        } else {
            value = "null";
        }

        builder.append(value);
    }
}
