/*
 * Models a Gson-parsed ad configuration: a list of per-unit entries and one settings object, each
 * field bound to a short JSON key through @SerializedName. When a response is parsed, Gson fills
 * the private fields reflectively, and the setters let code build or patch the same objects by
 * hand. The outer class exposes the unit list through getAdUnits and replaces the list or the
 * settings as a whole. Nothing is validated or defaulted, so a key missing from the JSON leaves
 * its field null, zero or 0L.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigResponse2 {

    /**
     * Null until Gson finds this key or setAdUnits runs; getAdUnits returns it unchanged, so
     * callers must handle null.
     */
    @SerializedName("yxqa")
    private List<AdUnitConfig> adUnits;

    @SerializedName("ed63")
    private AdSettings settings;

    /**
     * Settings block filled by Gson or by its setters; it declares no getters.
     */
    public static final class AdSettings {

        @SerializedName("iu4s")
        private int sdkType;

        @SerializedName("tkt3")
        private String appId;

        @SerializedName("fscc")
        private String appKey;

        @SerializedName("hyku")
        private String serverUrl;

        /**
         * These two keys also appear in AdUnitConfig, so the same JSON property names feed level
         * and weight in both classes.
         */
        @SerializedName("v0fr")
        private int level;

        @SerializedName("d9iy")
        private int weight;

        @SerializedName("d6x9")
        private String currency;

        @SerializedName("fmjk")
        private String adUnitId;

        @SerializedName("wjhe")
        private String country;

        @SerializedName("qw4r")
        private String region;

        @SerializedName("cadn")
        private String adSourceName;

        @SerializedName("bm9r")
        private String apiKey;

        /**
         * resetRetryCount sets this back to zero; no method in this class increments it.
         */
        @SerializedName("z483")
        private int retryCount;

        @SerializedName("wv0m")
        private String userAgent;

        @SerializedName("z8ic")
        private long startTime;

        @SerializedName("h5k3")
        private long endTime;

        @SerializedName("y46h")
        private int maxConcurrent;

        public final void resetRetryCount() {
            retryCount = 0;
        }

        public final void setAdSourceName(String str) {
            this.adSourceName = str;
        }

        public final void setAdUnitId(String str) {
            this.adUnitId = str;
        }

        public final void setApiKey(String str) {
            this.apiKey = str;
        }

        public final void setAppKey(String str) {
            this.appKey = str;
        }

        public final void setCountry(String str) {
            this.country = str;
        }

        public final void setCurrency(String str) {
            this.currency = str;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setMaxConcurrent(int maxConcurrent) {
            this.maxConcurrent = maxConcurrent;
        }

        public final void setRegion(String str) {
            this.region = str;
        }

        public final void setSdkType(int sdkType) {
            this.sdkType = sdkType;
        }

        public final void setServerUrl(String str) {
            this.serverUrl = str;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Per-unit entry of the adUnits list; expireTime is kept as a raw long with no unit
     * conversion.
     */
    public static final class AdUnitConfig {

        @SerializedName("p8mk")
        private String adId;

        @SerializedName("akug")
        private long expireTime;

        @SerializedName("xv9e")
        private String placementId;

        @SerializedName("v0fr")
        private int level;

        @SerializedName("d9iy")
        private int weight;

        public final void setAdId(String str) {
            this.adId = str;
        }

        public final void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setPlacementId(String str) {
            this.placementId = str;
        }

        public final void setWeight(int weight) {
            this.weight = weight;
        }
    }

    public final List<AdUnitConfig> getAdUnits() {
        return adUnits;
    }

    /**
     * Accepts an untyped ArrayList and stores it as the List<AdUnitConfig>, so element types are
     * only checked when an element is read as AdUnitConfig.
     */
    public final void setAdUnits(ArrayList arrayList) {
        this.adUnits = arrayList;
    }

    public final void setSettings(AdSettings adSettings) {
        this.settings = adSettings;
    }
}
