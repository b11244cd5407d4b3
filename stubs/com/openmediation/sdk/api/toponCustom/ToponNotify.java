// Stand-in for OpenMediation com.openmediation.sdk.api.toponCustom.ToponNotify (told when a TopOn custom ad is no longer ready).
package com.openmediation.sdk.api.toponCustom;

public interface ToponNotify {
    void onToponCustomUnReady();
}
