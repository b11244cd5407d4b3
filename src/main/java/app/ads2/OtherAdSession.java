package app.ads2;

import java.util.HashMap;

import adconfig.AdConfig2;

/**
 * Rewarded slot session: AdMob rewarded (network 4) or TopOn rewarded video (26). No other
 * network serves a rewarded adapter, so any other network code takes the AdMob one.
 */
public final class OtherAdSession extends AdSession2 {
    public BaseAdNetwork adapter;

    public OtherAdSession(AdConfig2 config, double price, SessionGroup group) {
        super(config, price, group);
    }

    @Override
    public void loadWithParams(HashMap<String, Object> params) {
        AdRange relay = new AdRange(this, 0);
        BaseAdNetwork network = config.format == 26 ? new RewardVideoAdapter(relay) : new RewardedAdapter(relay);
        // Stored before load so destroy and isExpired reach this adapter.
        this.adapter = network;
        network.load(config.adUnitId != null ? config.adUnitId : "", params);
    }

    @Override
    public void destroy() {
        BaseAdNetwork network = this.adapter;
        if (network != null) network.destroyAd();
        this.adapter = null;
        this.listener = null;
    }

    /** True, and the session destroyed, unless it is unexpired and its adapter still holds an ad. */
    @Override
    public boolean isExpired() {
        boolean expired = super.isExpired();
        BaseAdNetwork network = this.adapter;
        if (expired && network != null) network.clearAd();
        boolean gone = expired || network == null || network.isNotReady();
        if (gone) destroy();
        return gone;
    }
}
