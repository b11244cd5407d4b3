package analytics;

import java.util.Locale;

/** The tracker's view of the app's settings: the locale the reports carry. */
public final class AdStaticConfig {
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
