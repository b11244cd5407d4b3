/*
 * Reports a launch event once per twelve-hour window, or earlier on a day change. The last success
 * time is stored with Clock.now() under o2jNFLIQ, which InstallReporter and InteractLaunchReporter
 * also write, so a launch sent by either one also resets this window. The event name has a cached
 * day stamp in the configured time zone.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ib.Clock;
import storage.KeyValueStore;

import java.util.Calendar;

public final class LaunchReporter extends TrackingModule {
   public static final int LAUNCH_TYPE = 0;
   public String cachedKey;
   /**
    * Set by isEnabled when a day change, not the twelve-hour window, enables a report after an
    * earlier one; isRetryable returns it.
    */
   public boolean retryPending = false;

   @Override
   public final JsonElement buildPayload(Context context) {
      JsonObject object = new JsonObject();
      object.addProperty("y9uj", "launch");
      TrackingModule.addTimestamp(object, Clock.now());
      return object;
   }

   @Override
   public final String getEventName() {
      if (this.cachedKey == null) {
         long now = Clock.now();
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(AnalyticsConfig.INSTANCE.getTimeZone());
         // Cached on first call, so the day in the name stays fixed for this instance.
         this.cachedKey = "WO7s6Qv7" + ReportUtils.formatDay(calendar, now);
      }

      return this.cachedKey;
   }

   @Override
   public final int getPriority() {
      return 980;
   }

   @Override
   public final boolean isEnabled() {
      long now = Clock.now();
      long last = KeyValueStore.getLong("o2jNFLIQ", 0L);
      // at least 12 hours since the last launch report
      if (Math.abs(now - last) >= 43200000L) {
         return true;
      }
      // Example: last report at 23:00, now 01:00 the next day; 2 hours is under 12, but the day
      // differs, so the report runs and is marked retryable.
      if (!ReportUtils.isSameDay(now, last)) {
         if (last != 0L) {
            this.retryPending = true;
         }
         return true;
      }
      return false;
   }

   @Override
   public final boolean isRetryable() {
      return this.retryPending;
   }

   @Override
   public final void onResult(boolean success) {
      if (success) {
         KeyValueStore.putLong(Clock.now(), "o2jNFLIQ");
      }
   }
}
