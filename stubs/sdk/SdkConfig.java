// Stand-in for the Facebook SDK's FacebookSdk configuration (only its executor).
package sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkConfig {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
