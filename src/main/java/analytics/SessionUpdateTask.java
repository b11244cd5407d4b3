/*
 * Ends the current session span. It stores now as the end mark that SessionStartTask checks, adds
 * the span to the stored running total and dispatches a type 2 event.
 */
package analytics;

import com.google.gson.JsonObject;

import events.EventDispatcher;

/** 同步会话更新事件 */
public final class SessionUpdateTask implements Runnable {

    public final long now;
    public final long eventTime;
    public final long requestId;

    public SessionUpdateTask(long now, long eventTime, long requestId) {
        this.now = now;
        this.eventTime = eventTime;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        storage.KeyValueStore.putLong(now, "A37jFNQW");
        SessionEventBuilder.sessionEnd = eventTime;
        long storedStart = storage.KeyValueStore.getLong("JY6eTu9q", -1L);
        long lastStart = storage.KeyValueStore.getLong("uHps97Au", -1L);
        long localStart = SessionEventBuilder.sessionStart;
        SessionEventBuilder.sessionStart = -1;
        // Falls back when either stored mark is missing or the in-memory start is already -1, as
        // on a second update with no start in between. The event then carries start now, end now +
        // 1, span 1 and a total reset to 1.
        boolean hasValidStart = !((-1L == storedStart) || (-1L == lastStart));
        long effectiveStart = hasValidStart ? localStart : -1;
        long duration = -1;
        long totalDuration = 0;
        // Invalid timestamp, fallback durations
        if (-1 == effectiveStart) {
            storedStart = now;
            lastStart = now + 1;
            duration = 1;
            totalDuration = 1;
        } else {
            // Clamped to at least 1. A start of 5,000 with an event time of 9,000 adds 4,000 to
            // the stored total, while an event time before the start adds 1.
            duration = Math.max(eventTime - effectiveStart, 1);
            long previous = storage.KeyValueStore.getLong("B0xt6k3kq", 0);
            totalDuration = previous + duration;
        }
        storage.KeyValueStore.putLong(totalDuration, "B0xt6k3kq");
        JsonObject event = SessionEventBuilder.buildSessionEvent(2, storedStart, totalDuration, lastStart, duration);
        dispatcher.dispatch(null,event,requestId,false);
    }
}
