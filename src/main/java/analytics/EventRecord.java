/*
 * Pairs an Event with a timestamp and an optional items list. Equality and hash use only the
 * timestamp and the event, so items never affect matching.
 */
package analytics;

import java.util.List;

public final class EventRecord {
    public final long timestamp;
    public final Event event;
    public List items;

    public EventRecord(Event event, long timestamp) {
        this.timestamp = timestamp;
        this.event = event;
        this.items = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || EventRecord.class != other.getClass()) return false;
        EventRecord obj = (EventRecord) other;
        return timestamp == obj.timestamp && event.equals(obj.event);
    }

    @Override
    public final int hashCode() {
        // The cast keeps only the low 32 bits of the timestamp.
        return ((int) timestamp) * 31 + event.hashCode();
    }
}
