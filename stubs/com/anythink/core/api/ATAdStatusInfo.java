// Stand-in for TopOn/AnyThink com.anythink.core.api.ATAdStatusInfo (whether an ad is ready, and the top ad's info).
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final boolean loading;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.topAdInfo = topAdInfo;
    }

    public boolean isLoading() { return loading; }

    public boolean isReady() { return topAdInfo != null; }

    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
