// Stand-in for Google Mobile Ads com.google.android.gms.ads.ResponseInfo (the response a loaded ad came from).
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final AdapterResponseInfo loadedAdapterResponseInfo;

    public ResponseInfo(String responseId, AdapterResponseInfo loadedAdapterResponseInfo) {
        this.responseId = responseId;
        this.loadedAdapterResponseInfo = loadedAdapterResponseInfo;
    }

    /** The response for a unit filled by the stand-in: its ad source id is derived from the unit id. */
    public static ResponseInfo forUnit(String adUnitId) {
        String source = Long.toString(Math.abs((long) adUnitId.hashCode()));
        return new ResponseInfo(adUnitId + "#" + source, new AdapterResponseInfo(source));
    }

    public String getResponseId() { return responseId; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return loadedAdapterResponseInfo; }
}
