/*
 * Gson model for one ad unit's pricing and placement data. Fields are filled reflectively from
 * short JSON keys and read through getters. Name and format are parsed but have no getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

public final class AdUnitInfo {

    @SerializedName("vv00")
    private String name;

    @SerializedName("mrg7")
    private String format;

    /**
     * A primitive double, so a missing key yields 0.0 instead of null.
     */
    @SerializedName("q28p")
    private double price;

    @SerializedName("d42e")
    private String placement;

    @SerializedName("zy3x")
    private String network;

    @SerializedName("marr")
    private String currency;

    @SerializedName("n681")
    private String adUnitId;

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getNetwork() {
        return network;
    }

    public final String getPlacement() {
        return placement;
    }

    public final double getPrice() {
        return price;
    }
}
