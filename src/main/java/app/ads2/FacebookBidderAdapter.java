/*
 * Audience Network bidder hooks for ReportConfig. initialize starts the SDK and passes the outcome
 * to a LoadCallback. getBidderToken fetches a token. The format methods fill auction macros in
 * template strings: formatPrice and formatRevenue put the winning price into the price and
 * minimum-bid macros and 0 into the loss macro. formatPriceLog puts a loss-reason code into the
 * loss macro instead.
 */
package app.ads2;

import android.content.Context;

import app.startup.AppContextHolder;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;


import org.jetbrains.annotations.NotNull;

public final class FacebookBidderAdapter extends ReportConfig {
    private final String lossMacro;
    private final String priceMacro;
    private final String minBidMacro;
    private final int higherBidderReason;
    private final int defaultReason;
    private final int internalReason;

    @Override
    @NotNull
    public String formatPrice(String template, double winningPrice) {
        String priceText = String.valueOf(winningPrice);
        String withPrice = template.replace(priceMacro, String.valueOf(winningPrice));
        String zero = String.valueOf(0);
        String withMinBid = withPrice.replace(minBidMacro, priceText);
        return withMinBid.replace(lossMacro, zero);
    }

    @Override
    @NotNull
    public String formatRevenue(String template, double winningPrice) {
        String priceText = String.valueOf(winningPrice);
        String withPrice = template.replace(priceMacro, String.valueOf(winningPrice));
        String zero = String.valueOf(0);
        String withMinBid = withPrice.replace(minBidMacro, priceText);
        return withMinBid.replace(lossMacro, zero);
    }


    @Override
    public void initialize(LoadCallback listener) {
        Context context = AppContextHolder.getAppContext();
        // With no app context, initialization is skipped and the listener is never called.
        if (context != null) {
            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(r -> { if (r.isSuccess()) listener.onLoaded(); else listener.onFailed(r.getMessage()); })
                .initialize();
        }
    }


    @Override
    @NotNull
    public String formatPriceLog(String template, double winningPrice, LossReason reason) {
        String reasonCode;
        // A null template yields an empty string instead of throwing.
        if (template == null) {
            return "";
        }
        // Any reason other than the two named ones, null included, maps to defaultReason 2; a
        // higher bidder gives 102 and an internal loss gives 9.
        if (reason == LossReason.LOST_TO_HIGHER_BIDDER) {
            reasonCode = String.valueOf(higherBidderReason);
        } else if (reason == LossReason.INTERNAL) {
            reasonCode = String.valueOf(internalReason);
        } else {
            reasonCode = String.valueOf(defaultReason);
        }

        String priceText = String.valueOf(winningPrice);
        String withPrice = template.replace(priceMacro, priceText);
        String withMinBid = withPrice.replace(minBidMacro, priceText);
        return withMinBid.replace(lossMacro, reasonCode);
    }

    @Override
    public String getSdkName() {
        return null;
    }

    @Override
    public String getBidderToken() {
        Context context = AppContextHolder.getAppContext();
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
