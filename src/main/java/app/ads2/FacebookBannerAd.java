/*
 * Loads an Audience Network native ad with the bid payload and shows it as a banner row.
 * loadWithOptions stores the NativeAd, then loads it with the payload from config and a
 * FacebookNativeListener that relays its events to this adapter's callbacks. showBanner places a
 * NativeAdLayout holding the advertiser name and call to action in the container and registers
 * those two texts for clicks. destroyAd releases the ad.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Audience Network banner adapter (network 11): a native ad loaded from the bid payload (ks_Prq0a)
 * and shown as a one-line banner of its texts; FacebookNativeListener relays its events.
 */
public final class FacebookBannerAd extends BaseAdNetwork {
    public NativeAd nativeAd;

    public FacebookBannerAd(@NotNull AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(@NotNull String placementId, @NotNull HashMap<String, Object> config) {
        loadWithOptions(placementId, config, false);
    }

    @Override
    public void loadWithOptions(@NotNull String placementId, @NotNull HashMap<String, Object> config, boolean skipCache) {
        Context context = app.startup.AppContextHolder.getAppContext();
        if (context == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        NativeAd ad = new NativeAd(context, placementId);
        // Stored before the load, so destroyAd releases it even if the load throws.
        this.nativeAd = ad;
        try {
            // When the key is absent, String.valueOf passes the text "null" as the bid.
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(config.get("ks_Prq0a")))
                .withAdListener(new FacebookNativeListener(placementId, this)).build());
        } catch (Throwable e) {
            onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) {
        NativeAd ad = this.nativeAd;
        // Returns false when no ad is held or its load has not completed.
        if (ad == null || !ad.isAdLoaded()) return false;
        // Drops views registered by an earlier show so the ad can be registered on the new layout.
        ad.unregisterView();
        NativeAdLayout layout = new NativeAdLayout(activity);
        LinearLayout row = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getAdvertiserName());
        TextView action = new TextView(activity);
        action.setText(ad.getAdCallToAction());
        row.addView(title);
        row.addView(action);
        layout.addView(row);
        // The container is cleared so that only this layout remains in it.
        container.removeAllViews();
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        List<View> clickable = new ArrayList<>();
        clickable.add(title);
        clickable.add(action);
        // No media view or icon view is passed, so only the title and action texts take clicks.
        ad.registerViewForInteraction(layout, null, null, clickable);
        return true;
    }

    /** True while no ad is held, as for the other adapters. */
    @Override
    public boolean isNotReady() {
        return nativeAd == null;
    }

    @Override
    public void clearAd() {
    }

    @Override
    public void destroyAd() {
        NativeAd ad = this.nativeAd;
        if (ad != null) ad.destroy();
        // Nulling the field makes isNotReady true and makes showBanner return false.
        this.nativeAd = null;
    }
}
