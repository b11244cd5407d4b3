package app.ads2;

import org.jetbrains.annotations.NotNull;

import coroutines.CoroutineUtils;
import coroutines.Dispatchers;
import coroutines.GlobalScope;

/**
 * Runs SdkInitCoroutine on the IO dispatcher; initialize returns before initialization finishes.
 */
public final class AsyncSdkInitializer extends SdkInitializer {
    @Override
    public final String getSdkName() {
        return null;
    }

    /**
     * Formatting returns empty strings, and getSdkName returns null.
     */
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
    public final String formatPriceLog(String str, double value, AdPriceInfo adPriceInfo) {
        return "";
    }

    @Override
    public final void initialize(LoadCallback loader) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.IO, new SdkInitCoroutine(loader, null), 2);
    }
}
