// Stand-in for the Facebook SDK's app settings loader (only its callback).
package appevents;

public final class SettingsLoader {
    public interface Callback {
        void logAppActivation();
    }
}
