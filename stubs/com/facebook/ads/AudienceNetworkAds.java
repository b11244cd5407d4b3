// Stand-in for Facebook Audience Network com.facebook.ads.AudienceNetworkAds (SDK start with an init listener).
package com.facebook.ads;

import android.content.Context;

import standin.AdStandIn;

public class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(context); }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public static class InitSettingsBuilder {
        private final Context context;
        private InitListener listener;

        InitSettingsBuilder(Context context) {
            this.context = context;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            AdStandIn.trackActivities(context);
            // Success here needs only a non-null context and isInitialized turns true at once,
            // while the real SDK reports it after its asynchronous start finishes.
            boolean ok = context != null;
            initialized = ok;
            InitListener l = listener;
            if (l != null) AdStandIn.post(() -> l.onInitialized(new InitResult() {
                public boolean isSuccess() { return ok; }

                public String getMessage() { return ok ? "initialized" : "no context"; }
            }));
        }
    }
}
