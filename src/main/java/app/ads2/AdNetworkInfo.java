/*
 * Contract for network-specific text: it formats a price, a price log line with a loss reason, and
 * a revenue value from a double, and it names the network's SDK.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public interface AdNetworkInfo {
    @NotNull
    String formatPrice(String str, double value);

    @NotNull
    String formatPriceLog(String str, double value, LossReason adPriceInfo);

    @NotNull
    String formatRevenue(String str, double value);

    String getSdkName();
}
