/*
 * Gson model of a config reply: a status code, a list of network configs and a timeout, stored
 * under short serialized keys; only the network list has a getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ConfigResponse {
    @SerializedName("ljgs")
    private int statusCode;
    @SerializedName("bj0z")
    private List<AdConfigResponse> networks;
    @SerializedName("dssw")
    private int timeoutSeconds;

  public final List<AdConfigResponse> getNetworks() {
    return networks;
  }
}
