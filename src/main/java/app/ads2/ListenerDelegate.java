/*
 * Adapts one ad event interface to two kinds of receiver. For kind 0, events reach loader methods
 * with other names: onImpression calls onSuccess, onRevenue calls onBid, onEcpmReady records a
 * loss price, setEcpm records a win price, onClose marks the loader loaded and onDismiss calls
 * onRewarded. For any other kind, each event is passed through with a null check, so a null target
 * quietly drops events.
 */
package app.ads2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import adconfig.AdPriceInfo;

/**
 * The kind chooses the role. Kind 0 treats target as a NativeAdLoader and calls its handlers. Any
 * other kind forwards each event to target as an AdEventListener under its own name.
 */
public class ListenerDelegate implements AdEventListener {
    /**
     * Must be a NativeAdLoader when kind is 0 and an AdEventListener or null otherwise. A
     * mismatched type fails with ClassCastException at the first event, and for kind 0 a null
     * target fails with NullPointerException.
     */
    public final Object target;
    public final int kind;

    @Override
    public void onImpression() {
        switch (kind) {
            // The kind 0 branches do no null check, unlike the forwarding branch.
            case 0:
                ((NativeAdLoader) target).onSuccess();
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onImpression();
                }
        }

    }

    @Override
    public void onRevenue(BidPrice response) {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).onBid(response);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onRevenue(response);
                }

        }
    }

    @Override
    public void onToponCustomUnReady() {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).notifyToponUnready();
                return;
            default:
                // Forwarding goes through notifyCustomUnready, which applies the same null check
                // as the other branches.
                notifyCustomUnready();
        }
    }

    @Override
    public void onEcpmReady(double value) {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).recordLossPrice(value);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onEcpmReady(value);
                }

        }
    }

    @Override
    public void setEcpm(double value) {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).recordWinPrice(value);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.setEcpm(value);
                }

        }
    }

    /**
     * Forwards the unready event to target whatever the kind, so it expects target to be an
     * AdEventListener.
     */
    public final void notifyCustomUnready() {
        AdEventListener listener = (AdEventListener) target;
        if (listener != null) {
            listener.onToponCustomUnReady();
        }
    }

    @Override
    public void onReady() {
        switch (kind) {
            case 0: {
                NativeAdLoader loader = (NativeAdLoader) target;
                // The close report runs at once on the calling thread, while the destroy launched
                // next is dispatched to the main thread afterwards, so the loader has not yet been
                // destroyed when the close is reported.
                loader.reportClose();
                // 在主线程销毁广告
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DestroyAdCoroutine(loader, null));
                return;
            }
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onReady();
                }
        }
    }

    @Override
    public void onLoaded() {
        switch (kind) {
            case 0: {
                // The loader is used here as an AdSession2 to reach onFinish and its adEvent.
                AdSession2 session = (NativeAdLoader) target;
                session.onFinish();
                AdPriceInfo event = session.adEvent;
                // Only events whose adType is 11 push their price to the session after it
                // finishes. Other types leave the price unchanged.
                if (event.adType == 11) {
                    session.updatePrice(event.price);
                }
                return;
            }
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onLoaded();
                }
        }
    }

    @Override
    public void onClose() {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).markLoaded();
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onClose();
                }

        }
    }

    @Override
    public void onShowFailed(int code, String message) {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).onShowFailed(code, message);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onShowFailed(code, message);
                }

        }
    }

    /**
     * Static helper that ignores kind and target and sets the given network's price to 0.0.
     */
    public static void resetPrice(BaseAdNetwork network) {
        network.setPrice(0.0);
    }

    @Override
    public void onClick() {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).reportClick();
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onClick();
                }

        }
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).onRewarded();
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onDismiss();
                }

        }
    }

    @Override
    public void onNetworkIdResolved(int nId) {
        switch (kind) {
            // Writes the resolved id into the loader's adEvent. That AdPriceInfo field is what
            // AdEventReporter sends as the network id when this price info is reported.
            case 0:
                ((NativeAdLoader) target).adEvent.networkId = nId;
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onNetworkIdResolved(nId);
                }

        }
    }

    @Override
    public void onLoadFailed(int code, String message) {
        switch (kind) {
            case 0:
                ((NativeAdLoader) target).onLoadFailed(code, message);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onLoadFailed(code, message);
                }

        }
    }

    @Override
    public void onPriceUpdate(double price) {
        switch (kind) {
            // For kind 0 the price is stored as the loader's bid price.
            case 0:
                ((NativeAdLoader) target).setBidPrice(price);
                return;
            default:
                AdEventListener listener = (AdEventListener) target;
                if (listener != null) {
                    listener.onPriceUpdate(price);
                }

        }
    }

    public ListenerDelegate(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
