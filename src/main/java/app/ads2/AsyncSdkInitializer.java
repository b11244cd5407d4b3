/*
 * Initializer variant that moves the setup work off the caller's thread and reports no network
 * name or formatted text.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Runs InitAdsCoroutine on the IO dispatcher; initialize returns before initialization finishes.
 */
public final class AsyncSdkInitializer extends ReportConfig {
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

    @Override
    public final void initialize(LoadCallback loader) {
        // Launched in GlobalScope, the job is tied to no lifecycle and is not cancelled with any
        // screen; the null argument means the coroutine has no parent continuation.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitAdsCoroutine(loader, null));
    }
}
