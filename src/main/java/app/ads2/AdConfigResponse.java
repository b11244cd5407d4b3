/*
 * Holds a configuration reply that Gson fills from the serialized keys. Only the strategy and the
 * timeout in milliseconds can be read, and keys missing from the JSON leave 0 or null.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class AdConfigResponse {
    @SerializedName("se97")
    private int retryCount;
    @SerializedName("akug")
    private long timeoutMillis;
    @SerializedName("jvym")
    private int maxRetries;

    public final BidResponse getStrategy() {
        return this.strategy;
    }

    @SerializedName("jjt7")
    private BidResponse strategy;
    @SerializedName("jb5l")
    private int intervalSeconds;

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }
}
