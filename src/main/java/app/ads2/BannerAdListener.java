/*
 * Turns TopOn banner callbacks into BannerAdapter2 events. On load it takes the top ad's info from
 * the banner view and works out a price. It then rejects repeat or custom-flagged loads, adds the
 * placement to the shared pendingUnits set, sets the eCPM and network code, and marks the owner
 * ready. Failures parse the SDK's string error code into an int, with 100 as the fallback. Show
 * and auto-refresh both count as an impression with revenue.
 */
package app.ads2;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bm;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public final class BannerAdListener implements ATBannerExListener {
  public final BannerAdapter2 owner;
  public final String placementId;

  public BannerAdListener(BannerAdapter2 bannerAdapter2, String placementId) {
    this.owner=bannerAdapter2;
    this.placementId=placementId;
  }

  @Override
  public void onBannerLoaded() {
    ATAdStatusInfo atAdStatusInfo;
    ATAdInfo atTopAdInfo;
    BannerAdapter2 owner=this.owner;

    // Without a banner view or status info, atTopAdInfo stays null, and the load later fails with
    // code 2.
    if (owner.bannerView != null && (atAdStatusInfo = owner.bannerView.checkAdStatus()) != null) {
      atTopAdInfo = atAdStatusInfo.getATTopAdInfo();
    } else {
      atTopAdInfo = null;
    }


    double price = 0.0D;
    // Only ads whose network maps to code 4 get a looked-up price; all others pass 0.0 to
    // onPriceUpdate.
    if (atTopAdInfo != null && AdUtilsKt.toNetworkCode(atTopAdInfo.getNetworkFirmId()) == 4) {
      // Read the bid price from the SDK's internal fields, then fall back to the floor or an estimate
      try {
        Field adapterField = atTopAdInfo.getClass().getDeclaredField("a");
        adapterField.setAccessible(true);
        Object adapter = adapterField.get(atTopAdInfo);
        if (adapter instanceof AdmobATBannerAdapter) {
          bm unitGroupInfo = ((AdmobATBannerAdapter) adapter).getUnitGroupInfo();
          if (unitGroupInfo != null) {
            Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
            priceField.setAccessible(true);
            price = priceField.getDouble(unitGroupInfo);
          } else {
            price = 0.0D;
          }
        } else {
          price = 0.0D;
        }
      } catch (Throwable e) {
        // Any reflection error, such as a missing field, the wrong type or denied access, is
        // logged and treated as no price, so the fallbacks below take over.
        e.printStackTrace();
        price = 0.0D;
      }
      // The fallback order is the positive SDK price, then the owner's positive ecpm, then
      // searchBidFloor with bounds 2.5 and 20.5.
      if (!(price > 0.0D)) {
        price = owner.ecpm;
        if (!(price > 0.0D)) {
          price = AdUtilsKt.searchBidFloor(atTopAdInfo.getPlacementId(), 2.5D, 20.5D);
        }
      }
    }

    // The price is reported before the checks below, so even loads that are then rejected publish
    // it.
    owner.onPriceUpdate(price);
    if (AdEventReporter.fallbackSink == null) {
      AdEventReporter.fallbackSink = new AdSdkInitializer();
    }

    AdSdkInitializer cache = AdEventReporter.fallbackSink;
    // cache is typed AdSdkInitializer, so this instanceof test only guards against null.
    if (cache instanceof AdSdkInitializer) {
      // The repeat check uses this listener's placementId, but the add below uses
      // owner.placementId, so the two must hold the same value for a second load to be caught.
      if (((AdSdkInitializer) cache).pendingUnits.contains(placementId)) {
        this.owner.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
        return;
      }

    }

    if (atTopAdInfo != null) {
      // Custom-flagged ads are reported unready and failed with code 3 instead of being marked
      // ready.
      if (AdUtilsKt.isAdmob(atTopAdInfo.getExtInfoMap())) {
        this.owner.notifyCustomUnready();
        this.owner.onLoadFailed(3, "load failed custom");
        return;
      }

      if (AdEventReporter.fallbackSink == null) {
        AdEventReporter.fallbackSink = new AdSdkInitializer();
      }

      AdSdkInitializer loadedCache = AdEventReporter.fallbackSink;
      if (loadedCache instanceof AdSdkInitializer) {
        ((AdSdkInitializer) loadedCache).pendingUnits.add(this.owner.placementId);
      }

      // For firm id 2 the computed price becomes the eCPM; for every other firm the SDK's own eCPM
      // is used.
      if (atTopAdInfo.getNetworkFirmId() == 2) {
        this.owner.setEcpm(price);
      } else {
        this.owner.setEcpm(atTopAdInfo.getEcpm());
      }

      this.owner.onNetworkIdResolved(AdUtilsKt.toNetworkCode(atTopAdInfo.getNetworkFirmId()));
      this.owner.onReady();
    } else {
      this.owner.onLoadFailed(2, "load failed");
    }
  }

  @Override
  public void onBannerAutoRefreshed(final ATAdInfo adInfo) {
    // An auto-refresh is treated as a new showing: impression and revenue are reported exactly as
    // in onBannerShow.
    this.owner.onImpression();
    this.owner.onRevenue(AdUtilsKt.buildPriceInfo(adInfo));
  }

  @Override
  public void onBannerAutoRefreshFail(final AdError adError) {
  }

  @Override
  public void onBannerFailed(AdError adError) {
    // The price is reset first, so a failed load leaves no stale value behind.
    ListenerDelegate.resetPrice(this.owner);
    int parsedCode = 100;
    int code;
    try {
        if (adError != null) {
          String errorCode = adError.getCode();
          if (errorCode != null) {
            // A non-numeric code makes parseInt throw, and the catch falls back to 100; a null
            // error or a null code also leaves 100.
            parsedCode = Integer.parseInt(errorCode);
          }
        }
      code = parsedCode;
    } catch (Exception e) {
      code = 100;
    }

    BannerAdapter2 owner = this.owner;
    String desc;
    if (adError != null) {
      desc = adError.getDesc();
    } else {
      desc = null;
    }

    // desc is null when the error is null, so onLoadFailed must accept a null message.
    owner.onLoadFailed(code, desc);
  }

  @Override
  public void onBannerClicked(@NotNull ATAdInfo adInfo) {
    this.owner.onClick();
  }

  @Override
  public void onBannerShow(@NotNull ATAdInfo adInfo) {
    this.owner.onImpression();
    this.owner.onRevenue(AdUtilsKt.buildPriceInfo(adInfo));
  }

  @Override
  public void onBannerClose(@NotNull ATAdInfo adInfo) {
    this.owner.onClose();
  }

  @Override
  public void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo adInfo, @NotNull ATNetworkConfirmInfo networkConfirmInfo) {
  }

  @Override
  public void onDeeplinkCallback(boolean success, @NotNull ATAdInfo adInfo, boolean isRefresh) {
  }
}
