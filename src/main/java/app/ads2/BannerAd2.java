/*
 * Banner session that delegates to a network adapter chosen by the config's format code.
 * loadWithParams creates and starts the adapter, destroy releases it, and isExpired both tests the
 * session and cleans it up.
 */
package app.ads2;

import java.util.HashMap;

import adconfig.AdConfig2;

public final class BannerAd2 extends AdSession2 {
    public BaseAdNetwork adapter;

    @Override // app.ads2.AdSession2
    public void loadWithParams(HashMap<String, Object> map) {
        BaseAdNetwork adSession2;
        AdConfig2 adItem = this.config;
        // A missing config counts as format 0, which, like any unknown code, falls to the Facebook
        // default.
        int network = adItem != null ? adItem.format : 0;
        BannerEventRelay bannerAdListener = new BannerEventRelay(this);
        switch (network) {
            case 4:
                adSession2 = new AdmobBannerAd(bannerAdListener);
                break;
            case 11:
                adSession2 = new FacebookBannerAd(bannerAdListener);
                break;
            case 26:
                adSession2 = new BannerAdapter2(bannerAdListener);
                break;
            default:
                adSession2 = new FacebookBannerAd(bannerAdListener);
                break;
        }
        this.adapter = adSession2;
        // This changes the caller's map: type_banner is set to the config's bannerType, or to 0
        // when there is no config.
        map.put("type_banner", adItem != null ? Integer.valueOf(adItem.bannerType) : 0);
        String str;
        if (adItem == null || (str = adItem.adUnitId) == null) {
            str = "";
        }
        adSession2.loadWithOptions(str, map, adItem != null ? adItem.optionFlag : false);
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
        boolean isExpired = super.isExpired();
        if (isExpired) {
            BaseAdNetwork baseAdNetwork = this.adapter;
            if (baseAdNetwork != null) {
                baseAdNetwork.clearAd();
            }
        }
        boolean gone = true;
        // The session counts as gone when it is expired, has no adapter, or has an adapter that is
        // not ready. For example, an unexpired banner with a ready adapter returns false and is
        // kept; every other case destroys it.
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

    public BannerAd2(AdConfig2 c, double a, SessionGroup sessionGroup) {
      super(c, a, sessionGroup);
    }
}
