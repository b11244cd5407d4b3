/*
 * AdManager whose ad type and session class both come from one int. The constructor maps 1, 2 and
 * 3 to REWARDED, BANNER and NATIVE, and any other value to SPLASH. createSession picks the session
 * class for each load.
 */
package app.ads2;

import adconfig.AdConfig2;

public final class TypedAdProvider extends AdManager {
    public final int type;

    public TypedAdProvider(String placementId, int type) {
        super(placementId,
            type == 1 ? AdTypes.REWARDED :
            type == 2 ? AdTypes.BANNER :
            type == 3 ? AdTypes.NATIVE : AdTypes.SPLASH);
        this.type = type;
    }

    @Override
    public final AdSession2 createSession(AdConfig2 config, double price, SessionGroup strategy) {
        // Type 0 gets NativeAdLoader, 1 gets BannerAd2, 2 gets FormatAdLoader, and any other
        // value, 3 included, gets OtherAdSession.
        switch (type) {
            case 0:
                return new NativeAdLoader(config, price, strategy);
            case 1:
                return new BannerAd2(config, price, strategy);
            case 2:
                return new FormatAdLoader(config, price, strategy);
            default:
                return new OtherAdSession(config, price, strategy);
        }
    }
}
