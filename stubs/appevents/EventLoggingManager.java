// Stand-in for the Facebook SDK's automatic event logging manager (only its started flag).
package appevents;

public final class EventLoggingManager {
    public static final EventLoggingManager INSTANCE = new EventLoggingManager();
    /** set once automatic logging was started in this process */
    public static boolean started;

    private EventLoggingManager() {
    }
}
