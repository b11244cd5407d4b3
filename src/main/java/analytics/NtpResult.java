package analytics;

/** A server's answer to one NTP query and the local time it arrived. */
public final class NtpResult {
    public final Event packet;
    public final long receivedAt;

    public NtpResult(Event packet, long receivedAt) {
        this.packet = packet;
        this.receivedAt = receivedAt;
    }
}
