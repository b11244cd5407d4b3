// Stand-in for the Facebook SDK's UserSettingManager (the stand-in has every setting off).
package sdk;

public final class UserSettings {
    public static final UserSettings INSTANCE = new UserSettings();
    public static final Setting autoLogEnabled = new Setting(false);

    private UserSettings() {
    }

    public void initializeIfNeeded() {
    }

    public static final class Setting {
        private final boolean enabled;

        public Setting(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
