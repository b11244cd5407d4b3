/*
 * Ad session that chooses a BaseAdNetwork from the config's format and loads the config's unit id
 * through it. Callbacks pass through a ListenerDelegate that wraps this session. destroy releases
 * the loader and the listener. isExpired has side effects: an ad that is expired, missing or not
 * ready is cleared or destroyed before the method returns true.
 */
package app.ads2;

import java.util.HashMap;

import adconfig.AdConfig2;

public final class NativeAdLoader extends AdSession2 {
    public BaseAdNetwork loader;

    @Override
    public final void loadWithParams(HashMap params) {
        AdConfig2 info = this.config;
        // A null config gives format 0, which selects AppOpenAdLoader.
        int networkType = info != null ? info.format : 0;

        ListenerDelegate proxy = new ListenerDelegate(this, 0);

        BaseAdNetwork l;
        // Only format 26 selects SplashAdapter2; format 4 and every other value use
        // AppOpenAdLoader.
        if (networkType != 4) {
            if (networkType != 26) {
                l = new AppOpenAdLoader(proxy);
            } else {
                l = new SplashAdapter2(proxy);
            }
        } else {
            l = new AppOpenAdLoader(proxy);
        }

        loader = l;
        // A null config or unit id is passed to load as an empty string, never as null.
        String rawData = "";
        if (info != null) {
            String a = info.adUnitId;
            if (a != null) {
                rawData = a;
            }
        }
        l.load(rawData, params);
    }

    @Override
    public final void destroy() {
        BaseAdNetwork l = loader;
        if (l != null) {
            l.destroyAd();
        }
        // Clearing both references makes a second destroy call do nothing.
        loader = null;
        this.listener = null;
    }

    @Override
    public final boolean isExpired() {
        boolean expired = super.isExpired();
        BaseAdNetwork fetched;
        // An expired ad is cleared from its loader first and then destroyed below.
        if (expired) {
            fetched = loader;
            if (fetched != null) {
                fetched.clearAd();
            }
        }

        // The session also counts as gone when no loader exists or the loader reports it is not
        // ready, even if the base expiry has not passed.
        boolean gone = expired || (fetched = loader) == null || fetched.isNotReady();
        if (gone) {
            destroy();
        }
        return gone;
    }

    public NativeAdLoader(AdConfig2 config, double price, SessionGroup sessionListener) {
        super(config, price, sessionListener);
    }
}
