// Stand-in for media3 DefaultAnalyticsCollector under the name the code imports: hands one event to a listener.
package analytics;

public final class AnalyticsCollector {
    public static void dispatchEvent(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }
}
