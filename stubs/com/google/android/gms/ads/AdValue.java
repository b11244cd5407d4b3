// Stand-in for Google Mobile Ads com.google.android.gms.ads.AdValue (the paid value of one impression).
package com.google.android.gms.ads;

public final class AdValue {
    public static final int PRECISION_TYPE_ESTIMATED = 1;

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** The value of one impression of a unit: its price per mille, in micros per impression. */
    public static AdValue forUnit(String adUnitId) {
        return new AdValue(PRECISION_TYPE_ESTIMATED, "USD", Math.round(standin.AdStandIn.price(adUnitId) * 1000));
    }

    public int getPrecisionType() { return precisionType; }

    public String getCurrencyCode() { return currencyCode; }

    public long getValueMicros() { return valueMicros; }
}
