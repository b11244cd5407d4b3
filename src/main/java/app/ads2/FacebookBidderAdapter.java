package app.ads2;

import android.content.Context;

import androidx.core.view.t1_2;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import kotlin.text.n_2;

import org.jetbrains.annotations.NotNull;

/**
 * Builds Audience Network auction notices from templates. The constructor fixes the macro names
 * and the loss reason codes.
 */
public final class FacebookBidderAdapter extends ReportConfig {
    private final String lossMacro;
    private final String priceMacro;
    private final String minBidMacro;
    private final int higherBidderReason;
    private final int defaultReason;
    private final int internalReason;

    @Override
    @NotNull
    public String buildWinNotice(String template, double winningPrice) {
        // The price and min-bid macros take the winning price, and the loss macro takes "0".
        String priceText = String.valueOf(winningPrice);
        String withPrice = n_2.n(template, priceMacro, String.valueOf(winningPrice));
        String zero = String.valueOf(0);
        String withMinBid = n_2.n(withPrice, minBidMacro, priceText);
        return n_2.n(withMinBid, lossMacro, zero);
    }

    @Override
    @NotNull
    public String buildLossNotice(String template, double winningPrice) {
        String priceText = String.valueOf(winningPrice);
        String withPrice = n_2.n(template, priceMacro, String.valueOf(winningPrice));
        String zero = String.valueOf(0);
        String withMinBid = n_2.n(withPrice, minBidMacro, priceText);
        return n_2.n(withMinBid, lossMacro, zero);
    }


    @Override
    public void initialize2(LoadCallback listener) {
        Context context = t1_2.g();
        // Without a Context, initialization is skipped and the listener gets no callback from
        // here.
        if (context != null) {
            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new androidx.core.view.h1_2(listener, 12))
                .initialize();
        }
    }


    @Override
    @NotNull
    public String buildNotice(String template, double winningPrice, AdPriceInfo reason) {
        String reasonCode;
        // A null template gives an empty string instead of a notice.
        if (template == null) {
            return "";
        }
        // Reason codes: LOST_TO_HIGHER_BIDDER gives 102, INTERNAL gives 9, and any other value,
        // including null, gives 2.
        if (reason == AdPriceInfo.LOST_TO_HIGHER_BIDDER) {
            reasonCode = String.valueOf(higherBidderReason);
        } else if (reason == AdPriceInfo.INTERNAL) {
            reasonCode = String.valueOf(internalReason);
        } else {
            reasonCode = String.valueOf(defaultReason);
        }

        // String.valueOf turns 2 into "2.0", so whole prices still carry a decimal point.
        String priceText = String.valueOf(winningPrice);
        String withPrice = n_2.n(template, priceMacro, priceText);
        String withMinBid = n_2.n(withPrice, minBidMacro, priceText);
        return n_2.n(withMinBid, lossMacro, reasonCode);
    }

    @Override
    public String getBidderToken() {
        Context context = t1_2.g();
        return  BidderTokenProvider.getBidderToken(context);
    }

    public FacebookBidderAdapter() {
        this.lossMacro = "${AUCTION_LOSS}";
        this.priceMacro = "${AUCTION_PRICE}";
        this.minBidMacro = "${MIN_BID_TO_WIN}";
        this.defaultReason = 2;
        this.internalReason = 9;
        this.higherBidderReason = 102;
    }

}
