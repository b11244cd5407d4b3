// Stand-in for AppsFlyer internals com.appsflyer.internal.AFf1aSDK (listener of a remote config update).
package com.appsflyer.internal;

public interface AFf1aSDK {
    void onRemoteConfigUpdateFinished(AFg1zSDK result);
}
