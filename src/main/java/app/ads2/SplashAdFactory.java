package app.ads2;

import org.jetbrains.annotations.NotNull;

import adconfig.AdConfig2;

/**
 * Manager for splash placements. Every session it creates is a SplashAd tied to AdTypes.splash.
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
