package analytics;

import java.net.DatagramPacket;

/** One 48-byte NTP packet, as sent and as received. */
public final class Event {
    public final byte[] data = new byte[48];

    public DatagramPacket toPacket() {
        return new DatagramPacket(data, data.length);
    }

    /** The 64-bit timestamp stored big-endian at the offset (24 originate, 40 transmit). */
    public NtpTimestamp readTimestamp(int offset) {
        long value = 0L;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (data[offset + i] & 0xffL);
        }
        return new NtpTimestamp(value);
    }
}
