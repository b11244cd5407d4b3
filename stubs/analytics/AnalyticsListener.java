// Stand-in for media3 AnalyticsListener under the name the code imports (only its EventTime).
package analytics;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
