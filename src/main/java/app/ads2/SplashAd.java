/*
 * Native-ad session whose loadWithParams picks a network adapter from the config's format code and
 * starts it. destroy and isExpired manage that adapter's lifetime the same way the banner session
 * does.
 */
package app.ads2;

import java.util.HashMap;

import adconfig.AdConfig2;

public final class SplashAd extends AdSession2 {
    public BaseAdNetwork adapter;

    @Override // app.ads2.AdSession2
    public void loadWithParams(HashMap<String, Object> map) {
        BaseAdNetwork baseAdNetwork;
        AdConfig2 adItem = this.config;
        // Codes 4, 11 and 26 pick the AdMob, Facebook and AtNativeAdLoader adapters. A missing
        // config counts as 0 and, like any other code, gets the Facebook adapter.
        int network = adItem != null ? adItem.format : 0;
        AdRange adRange = new AdRange(this, 0);
        switch (network) {
            case 4:
                baseAdNetwork = new AdmobNativeAd(adRange);
                break;
            case 11:
                baseAdNetwork = new FacebookNativeAd(adRange);
                break;
            case 26:
                baseAdNetwork = new AtNativeAdLoader(adRange);
                break;
            default:
                baseAdNetwork = new FacebookNativeAd(adRange);
                break;
        }
        this.adapter = baseAdNetwork;
        String str;
        if (adItem == null || (str = adItem.adUnitId) == null) {
            str = "";
        }
        // Unlike the banner path, the map is passed on unchanged, and a missing unit id becomes
        // the empty string.
        baseAdNetwork.load(str, map);
    }

    @Override // app.ads2.AdSession2
    public void destroy() {
        BaseAdNetwork baseAdNetwork = this.adapter;
        if (baseAdNetwork != null) {
            baseAdNetwork.destroyAd();
        }
        this.adapter = null;
        this.listener = null;
    }

    @Override // app.ads2.AdSession2
    public boolean isExpired() {
        // Calling this has side effects: an expired session has its ad cleared, and any session
        // reported as gone is destroyed, which nulls its adapter and listener.
        boolean isExpired = super.isExpired();
        if (isExpired) {
            BaseAdNetwork baseAdNetwork = this.adapter;
            if (baseAdNetwork != null) {
                baseAdNetwork.clearAd();
            }
        }
        boolean gone = true;
        if (!isExpired) {
            BaseAdNetwork baseAdNetwork2 = this.adapter;
            if (baseAdNetwork2 != null && !baseAdNetwork2.isNotReady()) {
                gone = false;
            }
        }
        if (gone) {
            destroy();
        }
        return gone;
    }

    public SplashAd(AdConfig2 c, double a, SessionGroup sessionGroup) {
      super(c, a, sessionGroup);
    }
}
