// Stand-in for TopOn/AnyThink com.anythink.core.api.NetTrafficeCallback (answer of ATSDK.checkIsEuTraffic).
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEU);

    void onErrorCallback(String errorMsg);
}
