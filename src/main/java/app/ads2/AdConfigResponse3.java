/*
 * Gson-mapped response envelope holding a status code, a message, a success flag, a nested
 * ConfigResponse payload and an extra string. Only the payload is exposed, through getData.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class AdConfigResponse3 {
    @SerializedName("code")
    private int statusCode;

    @SerializedName("wbgc")
    private String message;

    @SerializedName("dssw")
    private boolean success;

    @SerializedName("jjt7")
    private ConfigResponse data;

    @SerializedName("jn7l")
    private String extraInfo;

    public final ConfigResponse getData() {
        return this.data;
    }
}
