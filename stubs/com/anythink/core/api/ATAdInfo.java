// Stand-in for TopOn/AnyThink com.anythink.core.api.ATAdInfo (the filled ad's placement, network, ad source and eCPM).
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {
    /** The stand-in network's firm id: the ads are filled by the stand-in itself. */
    public static final int STAND_IN_FIRM_ID = 35;

    // the network adapter that filled the ad (the code reads it by reflection); none in the stand-in
    private final Object a = null;
    private final String placementId;
    private final int networkFirmId;
    private final double ecpm;
    private final Map<String, Object> extInfoMap = new HashMap<>();

    public ATAdInfo(String placementId, int networkFirmId, double ecpm) {
        this.placementId = placementId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
        extInfoMap.put("placement_id", placementId);
        extInfoMap.put("network_firm_id", networkFirmId);
    }

    /** The info of an ad the stand-in fills for a placement: price derived from the placement id. */
    public static ATAdInfo of(String placementId) {
        return new ATAdInfo(placementId, STAND_IN_FIRM_ID, standin.AdStandIn.price(placementId));
    }

    public String getPlacementId() { return placementId; }

    public int getNetworkFirmId() { return networkFirmId; }

    public double getEcpm() { return ecpm; }

    public String getAdsourceId() { return placementId + "_" + networkFirmId; }

    public Map<String, Object> getExtInfoMap() { return extInfoMap; }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkFirmId=" + networkFirmId + ", ecpm=" + ecpm + "}";
    }
}
