package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import app.nativead.NativeAdView;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * show, showBanner and showNative return false and loadWithOptions does nothing unless a subclass
 * overrides them. Subclasses implement only the formats they serve.
 */
public abstract class BaseAdNetwork extends ListenerDelegate {
    public abstract boolean isNotReady();

    public abstract void load(@NotNull String placementId, @NotNull HashMap<String, Object> config);

    public void loadWithOptions(@NotNull String placementId, @NotNull HashMap<String, Object> config, boolean skipCache) {}

    public boolean show(@NotNull Activity activity) { return false; }
    public boolean showBanner(@NotNull Activity activity, @NotNull ViewGroup container) { return false; }
    public boolean showNative(@NotNull ViewGroup container, @NotNull NativeAdView config) { return false; }

    public abstract void clearAd();

    /** Sets the price the adapter holds for its ad; adapters that keep one override it. */
    public void setPrice(double price) {}

    public abstract void destroyAd();

    /** A network's bid through TopOn failed: reported as a bid at price 0, as when no ad is held. */
    public void onBidFailed() {
        onEcpmReady(0.0);
    }

    public BaseAdNetwork(AdEventListener listener) {
        super(listener, 1);
    }
}
