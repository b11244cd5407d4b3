// Stand-in for a shrunk Facebook SDK instrument store: keeps the reports handed to it by name.
package q7;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    public static final Map<String, String> reports = new HashMap<>();

    public static void g(String name, String report) {
        reports.put(name, report);
    }
}
