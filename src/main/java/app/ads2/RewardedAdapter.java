package app.ads2;

import android.content.Context;

import app.startup.AppContextHolder;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import coroutines.CoroutineUtils;
import coroutines.GlobalScope;
import dispatch.MainDispatcherLoader;

/**
 * AdMob rewarded adapter; bidPrice stays -1 until server data parses as a number.
 */
public final class RewardedAdapter extends BaseAdNetwork {
    public String adSourceId;
    public double bidPrice;
    public RewardedAd rewardedAd;
    public String serverData;

    public RewardedAdapter(@NotNull AdSourceInfo adSourceInfo) {
        super(adSourceInfo);
        this.adSourceId = "";
        this.bidPrice = -1.0d;
        this.serverData = "";
    }

    @Override
    public final void clearAd() {
    }

    @Override
    public final void destroyAd() {
        this.rewardedAd = null;
    }

    @Override
    public final boolean isNotReady() {
        return this.rewardedAd == null;
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        try {
            // A missing key gives the text "null"; the parse then throws and is caught, leaving
            // bidPrice unchanged.
            String valueOf = String.valueOf(hashMap.get("yuPDOKac"));
            this.serverData = valueOf;
            if (valueOf.length() > 0) {
                // The server value is divided by 100; "250" gives a bidPrice of 2.5.
                this.bidPrice = Double.parseDouble(this.serverData) / 100;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context context = AppContextHolder.getAppContext();
        if (context != null) {
            // Runs on the main dispatcher in GlobalScope, tied to no lifecycle.
            CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, new RewardedLoadCoroutine(str, this, context, null), 2);
        } else {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }
}
