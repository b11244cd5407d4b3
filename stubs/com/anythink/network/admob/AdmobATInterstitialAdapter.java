// Stand-in for TopOn/AnyThink com.anythink.network.admob.AdmobATInterstitialAdapter (the AdMob network adapter; the stand-in mediates no AdMob fills, so it has no unit group info).
package com.anythink.network.admob;

import com.anythink.core.common.g.bm;

public class AdmobATInterstitialAdapter {
    private bm unitGroupInfo;

    public bm getUnitGroupInfo() { return unitGroupInfo; }
}
