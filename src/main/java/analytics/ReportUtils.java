package analytics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Small helpers of the tracker's reports. */
public final class ReportUtils {
    /** Lower-cased brand and display model, computed once by SignedPayloadBuilder. */
    public static String brand;
    public static String deviceModel;

    /** Version of the report format. */
    public static String getVersion() {
        return "20285";
    }

    /** 0 normal; 1 would hold each event for the batch upload instead of sending it at once. */
    public static int getMode() {
        return 0;
    }

    /** Whether two times fall on the same day in the tracker's zone. */
    public static boolean isSameDay(long first, long second) {
        Calendar calendar = Calendar.getInstance(AnalyticsConfig.INSTANCE.getTimeZone());
        calendar.setTimeInMillis(first);
        String day = formatDay(calendar, first);
        return day.equals(formatDay(calendar, second));
    }

    /** The day of the time in the calendar's zone, as yyyyMMdd. */
    public static String formatDay(Calendar calendar, long time) {
        calendar.setTimeInMillis(time);
        return String.format(Locale.US, "%04d%02d%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** The device zone's current offset from UTC in minutes. */
    public static int getTimeOffset() {
        TimeZone zone = TimeZone.getDefault();
        return zone.getOffset(System.currentTimeMillis()) / 60000;
    }

    public static String md5Sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The session id as sent: its md5 hex. */
    public static String encodeId(String id) {
        return md5Sign(id);
    }
}
