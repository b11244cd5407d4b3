/*
 * Wraps a 64-bit NTP timestamp: 32-bit seconds in the high word and a 32-bit fraction in the low
 * word. toMillis converts it to Java epoch milliseconds, toString prints it as two zero-padded hex
 * words, and equality, hash and ordering use the raw value.
 */
package analytics;

import java.io.Serializable;
import java.text.SimpleDateFormat;

public final class NtpTimestamp implements Serializable, Comparable {

    public SimpleDateFormat dateFormat;

    public final long value;

    public NtpTimestamp(long value) {
        this.value = value;
    }

    /**
     * Converts a 64-bit NTP timestamp (seconds in the high word, fraction in the low word) to Java milliseconds.
     */
    public static long toMillis(long ntpTime) {
        long seconds = (ntpTime >>> 32) & 4294967295L;
        // seconds with the high bit set count from 1900, otherwise from 2036
        return ((2147483648L & seconds) == 0 ? 2085978496000L : -2208988800000L) + (seconds * 1000) + Math.round((((ntpTime & 4294967295L) * 1000.0) / 4.294967296E9d));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        long value = this.value;
        // Example: a value of 0x0000000100000002 prints as "00000001.00000002".
        String hexString = Long.toHexString((value >>> 32) & 4294967295L);
        for (int length = hexString.length(); length < 8; length++) {
            sb.append('0');
        }
        sb.append(hexString);
        sb.append('.');
        String hexString2 = Long.toHexString(value & 4294967295L);
        for (int length2 = hexString2.length(); length2 < 8; length2++) {
            sb.append('0');
        }
        sb.append(hexString2);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof NtpTimestamp) && this.value == ((NtpTimestamp) obj).value;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high word into the low word with XOR before truncating to an int.
        return (int) ((value >>> 32) ^ value);
    }

    @Override
    public final int compareTo(Object obj) {
        // Long.compare is signed, so values with the top bit set sort before smaller unsigned
        // values.
        return Long.compare(this.value, ((NtpTimestamp) obj).value);
    }
}
