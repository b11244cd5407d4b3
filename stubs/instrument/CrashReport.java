// Stand-in for the Facebook SDK's instrument data (InstrumentData): one crash or crash-shield report, saved as JSON
// in the reports folder, read back from it, and removed once sent.
package instrument;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CrashReport implements Comparable<CrashReport> {
    public enum Type { CrashReport }

    private final String filename;
    private final File file;
    private String stackTrace;
    private Long timestamp;

    public CrashReport(Throwable e, Type type) {
        timestamp = System.currentTimeMillis() / 1000;
        filename = CrashReportUtils.PREFIX + timestamp + ".json";
        file = null;
        stackTrace = android.util.Log.getStackTraceString(e);
    }

    public CrashReport(File file) {
        this.file = file;
        filename = file.getName();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            stackTrace = json.optString("callstack", null);
            timestamp = json.has("timestamp") ? json.getLong("timestamp") : null;
        } catch (IOException | JSONException ignored) {
            // an unreadable file gives an invalid report
        }
    }

    public boolean isValid() {
        return stackTrace != null && timestamp != null;
    }

    public void save() {
        File dir = CrashReportUtils.getReportsDirectory();
        if (dir == null || !isValid()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            out.write(toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // nothing is saved when the folder can't be written
        }
    }

    /** Removes the report file it was read from. */
    public void clear() {
        if (file != null) file.delete();
    }

    /** Newest first. */
    @Override
    public int compareTo(CrashReport other) {
        if (timestamp == null) return -1;
        if (other.timestamp == null) return 1;
        return other.timestamp.compareTo(timestamp);
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("callstack", stackTrace);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
            // both values are plain
        }
        return json.toString();
    }
}
