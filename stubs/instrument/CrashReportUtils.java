// Stand-in for the Facebook SDK's instrument utility (InstrumentUtility): which frames are the SDK's, where reports
// are kept, and their upload (there is no Graph server here, so none is sent).
package instrument;

import android.app.ActivityThread;
import android.app.Application;
import android.util.Log;

import org.json.JSONArray;

import java.io.File;

public final class CrashReportUtils {
    static final String PREFIX = "crash_log_";

    private CrashReportUtils() {
    }

    /** A frame of the Facebook SDK's own code makes a crash worth reporting. */
    public static boolean isReportableFrame(StackTraceElement element) {
        return element.getClassName().startsWith("com.facebook");
    }

    public static File getReportsDirectory() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return null;
        }
        File dir = new File(app.getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /** The same folder, under the name the crash-shield upload calls. */
    public static File getReportDirectory() {
        return getReportsDirectory();
    }

    public static void sendReports(String key, JSONArray reports, Object callback) {
        Log.i("CrashReportUtils", "not sent (no Graph server): " + key + " " + reports.length());
    }
}
