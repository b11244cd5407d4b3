/*
 * Gson-mapped bid reply; only the bid unit and the currency have getters, while the version and
 * bid id are filled but have no accessor.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class BidResponse {
    @SerializedName("vv00")
    private String version;
    @SerializedName("bid")
    private AdUnitInfo bid;
    @SerializedName("bidid")
    private String bidId;
    @SerializedName("cur")
    private String currency;

    public final AdUnitInfo getBid() {
        return this.bid;
    }

    public final String getCurrency() {
        return this.currency;
    }
}
