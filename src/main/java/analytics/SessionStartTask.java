/*
 * Starts or resumes a session. If the stored end mark is close enough in time, the stored start is
 * kept; otherwise a new start and an empty running total are written. The end marks are then
 * cleared and a type 1 event is dispatched. SessionUpdateTask writes the marks this task reads.
 */
package analytics;

import com.google.gson.JsonObject;

import events.EventDispatcher;

/** 处理会话开始的会话逻辑并分发事件 */
public final class SessionStartTask implements Runnable {

    public final long now;
    public final long lastTime;
    public final long requestId;

    public SessionStartTask(long now, long lastTime, long requestId) {
        this.now = now;
        this.lastTime = lastTime;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        EventDispatcher dispatcher = EventDispatcher.INSTANCE;
        long previousStoredEnd = storage.KeyValueStore.getLong("A37jFNQW",-1);
        boolean shouldReuseSession = false;
        if (-1 != previousStoredEnd) {
            // Uses the in-memory end measured against lastTime when it is set, and otherwise the
            // stored end measured against now. For example, a stored end of 1,000,000 and now of
            // 2,500,000 give 1,500,000, which is within 1,800,000, so the session is reused.
            long gap = (SessionEventBuilder.sessionEnd != -1)
                    ? (lastTime - SessionEventBuilder.sessionEnd) :
                    (now - previousStoredEnd);
            shouldReuseSession = (Math.abs(gap) <= 1800000L);
        }
        long startTime = now;
        if (shouldReuseSession) {
            long stored = storage.KeyValueStore.getLong("JY6eTu9q", -1);
            if (-1 == stored) {
                storage.KeyValueStore.remove("B0xt6k3kq");
                storage.KeyValueStore.putLong(startTime, "JY6eTu9q");
            } else {
                startTime = stored;
            }
        } else {
            storage.KeyValueStore.remove("B0xt6k3kq");
            storage.KeyValueStore.putLong(now, "JY6eTu9q");
        }
        storage.KeyValueStore.remove("A37jFNQW");
        SessionEventBuilder.sessionEnd = -1;
        SessionEventBuilder.sessionStart = lastTime;
        long endTime = now + 1;
        storage.KeyValueStore.putLong(endTime, "uHps97Au");
        JsonObject event = SessionEventBuilder.buildSessionEvent(1, startTime, 0, endTime, 0);
        dispatcher.dispatch(null,event,requestId,false);
    }
}
