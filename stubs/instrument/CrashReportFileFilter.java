// Stand-in for the Facebook SDK's crash-report file filter: the report files of the reports folder.
package instrument;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashReportFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(CrashReportUtils.PREFIX) && name.endsWith(".json");
    }
}
