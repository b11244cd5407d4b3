// Stand-in for TopOn/AnyThink com.anythink.core.common.g.bm, the SDK's unit group info (its field K is the eCPM, read by reflection).
package com.anythink.core.common.g;

public class bm {
    private final double K;

    public bm(double ecpm) {
        this.K = ecpm;
    }
}
