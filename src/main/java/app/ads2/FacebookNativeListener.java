/*
 * Forwards Facebook Audience Network native ad events to a FacebookBannerAd. A successful load
 * becomes onReady, errors pass their code and message to onLoadFailed, and clicks and logged
 * impressions are relayed.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import org.jetbrains.annotations.NotNull;

public final class FacebookNativeListener implements NativeAdListener {
  public final FacebookBannerAd owner;

  public FacebookNativeListener(String unit, FacebookBannerAd owner) {
    this.owner = owner;
  }

  @Override
  public void onAdClicked(Ad ad) {
    owner.onClick();
  }

  @Override
  public void onLoggingImpression(Ad ad) {
    owner.onImpression();
  }

  /**
   * Media download completion is ignored, so only onAdLoaded signals readiness.
   */
  @Override
  public void onMediaDownloaded(Ad ad) {

  }

  @Override
  public void onError(Ad ad, @NotNull AdError adError) {
    int errorCode = adError.getErrorCode();
    String errorMessage = adError.getErrorMessage();
    owner.onLoadFailed(errorCode, errorMessage);
  }

  @Override
  public void onAdLoaded(Ad ad) {
    owner.onReady();
  }
}
