// Stand-in for Facebook SDK InstrumentUtility file filters: type 0 = crash-shield reports.
package instrument;

import java.io.File;
import java.io.FileFilter;

public final class CrashReportFilter implements FileFilter {
    private final int type;

    public CrashReportFilter(int type) {
        this.type = type;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(type == 0 ? "shield_log_" : "crash_log_") && file.getName().endsWith(".json");
    }
}
