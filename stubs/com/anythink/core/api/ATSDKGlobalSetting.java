// Stand-in for TopOn/AnyThink com.anythink.core.api.ATSDKGlobalSetting (custom content review: a bid passes when it reaches the placement's floor).
package com.anythink.core.api;

import java.util.List;

public class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {}

    /**
     * Reviews [placement id, bid]: the answer carries the bid when it reaches the floor derived from the
     * placement id, and -1 when it does not.
     */
    public static ATCustomContentInfo customContentReviewResult(List<ATCustomContentInfo> contents) {
        if (contents == null || contents.size() < 2) return null;
        String placementId = contents.get(0).getCustomContent();
        double bid = contents.get(1).getCustomContentDouble();
        double floor = standin.AdStandIn.price(placementId);
        return new ATCustomContentInfo(bid >= floor ? bid : -1.0, null);
    }
}
