// Stand-in for Facebook SDK InstrumentData: a crash report read from a JSON file.
package instrument;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class CrashReport {
    public final File file;
    private JSONObject data;

    public CrashReport(File file) {
        this.file = file;
        try {
            data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            data = null;
        }
    }

    public boolean isValid() { return data != null; }

    public void clear() { file.delete(); }

    @Override
    public String toString() { return data == null ? "" : data.toString(); }
}
