// Stand-in for Facebook SDK InstrumentUtility: the report folder under the app's cache (none before the app starts).
package instrument;

import java.io.File;

public final class CrashReportUtils {
    public static File cacheDir;

    public static File getReportDirectory() {
        if (cacheDir == null) return null;
        File dir = new File(cacheDir, "instrument");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
