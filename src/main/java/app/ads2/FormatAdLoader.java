/*
 * Ad session that picks an ad network adapter from config.format, loads through it, and tears
 * itself down once it is no longer usable. loadWithParams creates and stores the adapter.
 * isExpired combines the parent's expiry check with the adapter's readiness. destroy releases the
 * adapter and drops the listener.
 */
package app.ads2;

import adconfig.AdConfig2;

import java.util.HashMap;

public final class FormatAdLoader extends AdSession2 {

    public BaseAdNetwork loader;

    public FormatAdLoader(AdConfig2 config, double tolerance, SessionGroup group) {
        super(config, tolerance, group);
    }

    // 重写父类方法：对象到期清除 ad
    @Override
    public boolean isExpired() {
        // This method has side effects: an expired session clears its ad, and any true result also
        // runs destroy. It returns false only when the session is not expired and the adapter
        // exists and is ready. A session checked before loadWithParams therefore reports true and
        // is destroyed.
        boolean expired = super.isExpired();
        if (expired) {
            BaseAdNetwork loader = this.loader;
            if (loader != null) loader.clearAd();
        }

        boolean gone = true;
        if (!expired) {
            BaseAdNetwork loader = this.loader;
            if (loader != null && !loader.isNotReady()) gone = false;
        }
        if (gone) {
            destroy();
        }
        return gone;
    }

    // 重写父类方法
    @Override
    public void loadWithParams(HashMap params) {
        AdConfig2 config = this.config;
        int networkId = (config != null) ? config.format : 0;
        WrapperListener listener = new WrapperListener(this);

        BaseAdNetwork adAdapter;
        // Formats 4, 11 and 26 each pick their own adapter; anything else, including 0 from a null
        // config, falls back to the Facebook adapter.
        switch (networkId) {
            case 4: adAdapter = new InterstitialAdWrapper(listener); break;
            case 11: adAdapter = new FacebookInterstitialAdapter(listener); break;
            case 26: adAdapter = new TopOnInterstitialAdapter(listener); break;
            default: adAdapter = new FacebookInterstitialAdapter(listener); break;
        }

        this.loader = adAdapter;
        String placementId = "";
        if (config != null && config.adUnitId != null) {
            placementId = config.adUnitId;
        }
        adAdapter.load(placementId, params);
    }

    // 重写父类方法
    @Override
    public void destroy() {
        BaseAdNetwork loader = this.loader;
        if (loader != null) loader.destroyAd();
        this.loader = null;
        // Once listener is null, the start and load coroutines skip their callbacks.
        this.listener = null;
    }
}
