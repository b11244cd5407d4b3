/*
 * Callback contract an ad loader uses to report price, load and show outcomes, user interaction,
 * revenue and lifecycle events back to its owner.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public interface AdEventListener {
    void onEcpmReady(double price);
    void setEcpm(double price);

    void onLoadFailed(int errorCode, String message);
    void onLoaded();
    void onShowFailed(int showErrorCode, String showErrorMsg);

    void onClick();
    void onImpression();
    /**
     * Receives the revenue record that the listeners in this package build from the SDK's ad info
     * on impression or show.
     */
    void onRevenue(@NotNull BidPrice bidPrice);

    void onReady();
    void onDismiss();
    void onClose();
    void onToponCustomUnReady();

    void onNetworkIdResolved(int networkId);
    void onPriceUpdate(double price);
}
