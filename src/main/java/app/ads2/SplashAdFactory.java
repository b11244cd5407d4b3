package app.ads2;

import org.jetbrains.annotations.NotNull;

import adconfig.AdConfig2;

/**
 * Manager for native placements (AdUnitCache, type 3). Every session it creates is a SplashAd, a
 * native session, published to the pool the native pool TertiaryReportAdapter reads.
 */
public final class SplashAdFactory extends AdManager<SplashAd> {
  public SplashAdFactory(@NotNull String placementId) {
    super(placementId, AdTypes.INTERSTITIAL);
  }

  @Override
  public AdSession2 createSession(AdConfig2 entry, double price, SessionGroup group) {
    return new SplashAd(entry, price, group);
  }
}
