// Stand-in for Facebook SDK UserSettingsManager: automatic logging is off.
package core;

public final class UserSettings {
    public static boolean isAutoLogEnabled() { return false; }
}
