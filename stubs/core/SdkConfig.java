// Stand-in for Facebook SDK FacebookSdk settings: app id and executor (no app id is configured here).
package core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkConfig {
    private static final Executor executor = Executors.newSingleThreadExecutor();

    public static String getAppId() { return ""; }

    public static Executor getExecutor() { return executor; }
}
