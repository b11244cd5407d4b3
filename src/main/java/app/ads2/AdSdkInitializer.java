/*
 * Initializes the AnyThink SDK synchronously on the calling thread, using the app context and
 * AdGlobals.appConfig, and reports the outcome to a LoadCallback. Its formatting methods return
 * empty strings and its SDK name is null. pendingUnits is a synchronized set that
 * TopOnInterstitialAdapter reaches through AdEventReporter.fallbackSink to remove ad unit ids.
 */
package app.ads2;

import android.content.Context;

import app.startup.AppContextHolder;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class AdSdkInitializer extends ReportConfig {
    /**
     * Collections.synchronizedSet makes single add and remove calls thread-safe; iterating the set
     * would still need a lock on it.
     */
    public final Set pendingUnits;

    @Override
    public final String getSdkName() {
        return null;
    }

    @Override
    @NotNull
    public final String formatPrice(String str, double value) {
        return "";
    }

    @Override
    @NotNull
    public final String formatRevenue(String str, double value) {
        return "";
    }

    @Override
    @NotNull
    public final String formatPriceLog(String str, double value, LossReason adPriceInfo) {
        return "";
    }

    public AdSdkInitializer() {
        this.pendingUnits = Collections.synchronizedSet(new HashSet<>());
    }

    @Override
    public final void initialize(LoadCallback loader) {
        try {
            Context context = AppContextHolder.getAppContext();
            // result stays null only when there is no context, and that is how the null-context
            // failure below is detected.
            String secretKey = null;
            Object result = null;
            if (context != null) {
                AppConfig appConfig = AdGlobals.appConfig;
                if (appConfig != null) {
                    String strategyName = appConfig.strategyName;
                    // The local strategy asset path is set before ATSDK.init, and only when a
                    // non-empty strategy name is configured.
                    if (strategyName != null && strategyName.length() > 0) {
                        AppConfig strategyConfig = AdGlobals.appConfig;
                        ATSDK.setLocalStrategyAssetPath(context, strategyConfig != null ? strategyConfig.strategyName : null);
                    }
                    AppConfig initConfig = AdGlobals.appConfig;
                    String appKey = initConfig != null ? initConfig.appKey : null;
                    if (initConfig != null) {
                        secretKey = initConfig.secretKey;
                    }
                    // Both keys come from one config snapshot. onLoaded follows init directly, so
                    // success here means init returned without throwing.
                    ATSDK.init(context, appKey, secretKey);
                    loader.onLoaded();
                } else {
                    // A missing config still sets result below, so the caller gets only this one
                    // failure message.
                    loader.onFailed("init error by empty info");
                }
                result = Unit.INSTANCE;
            }
            if (result == null) {
                loader.onFailed("init error by context is null");
            }
        } catch (Throwable th) {
            // Throwables from the SDK calls, including any thrown by onLoaded itself, end in
            // onFailed with the throwable's message, which may be null.
            loader.onFailed(th.getMessage());
        }
    }
}
