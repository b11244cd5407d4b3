/*
 * Contract for a per-placement ad entry: load-state queries, a load trigger, muting, result
 * notification with a slot config, and a TopOn notifier.
 */
package app.ads2;

import app.adslot.AdSlotConfig;

import com.openmediation.sdk.api.toponCustom.ToponNotify;

import org.jetbrains.annotations.NotNull;

public interface AdAdapter {
    boolean needsLoad();

    boolean isLoaded();

    boolean isLoading();

    void loadAd();

    void setMuted(boolean z);

    void notifyResult(boolean z, AdSlotConfig configBase);

    public abstract void setToponNotify(@NotNull ToponNotify toponNotify);
}
