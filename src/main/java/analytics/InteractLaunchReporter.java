/*
 * Reports an interact_launch event when at least four hours have passed or the day has changed,
 * and adds a launch event on a day change. isEnabled sets firstLaunch, which buildPayload then
 * reads, so isEnabled must be called first. The event name carries a day stamp, formatted once in
 * the configured time zone and cached.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ib.Clock;
import storage.KeyValueStore;

import java.util.Calendar;

public final class InteractLaunchReporter extends TrackingModule {
   public static final int INTERACT_TYPE = 0;
   /**
    * Set only by isEnabled; true means the last report was on another day.
    */
   public boolean firstLaunch;
   public LaunchReporter launchReporter;
   public String cachedKey;

   @Override
   public final JsonElement buildPayload(Context context) {
      JsonArray array = new JsonArray();
      try {
         JsonObject object = new JsonObject();
         object.addProperty("y9uj", "interact_launch");
         TrackingModule.addTimestamp(object, Clock.now());
         array.add(object);
      } catch (Throwable e) {
         e.printStackTrace();
      }

      if (this.firstLaunch) {
         try {
            if (this.launchReporter == null) {
               // The LaunchReporter is only created as a marker that a launch event was added; it
               // stays null when AppsFlyerTracker.disabled is set, and then no launch event is
               // added.
               this.launchReporter = AppsFlyerTracker.disabled ? null : new LaunchReporter();
            }

            if (this.launchReporter != null) {
               JsonObject object = new JsonObject();
               object.addProperty("y9uj", "launch");
               TrackingModule.addTimestamp(object, Clock.now());
               array.add(object);
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

      return array;
   }

   @Override
   public final String getEventName() {
      // Cached on first call, so the day in the name stays fixed for this instance even after
      // midnight.
      if (this.cachedKey == null) {
         long now = Clock.now();
         Calendar calendar = Calendar.getInstance();
         calendar.setTimeZone(AnalyticsConfig.INSTANCE.getTimeZone());
         this.cachedKey = "L2U6u8JD" + ReportUtils.formatDay(calendar, now);
      }

      return this.cachedKey;
   }

   @Override
   public final int getPriority() {
      return 950;
   }

   @Override
   public final boolean isEnabled() {
      long now = System.currentTimeMillis();
      long last = KeyValueStore.getLong("ZfG4mCne", 0L);
      // The absolute difference means a clock moved backwards still counts as elapsed time.
      long elapsed = Math.abs(now - last);
      boolean sameDay = ReportUtils.isSameDay(now, last);
      // at least 4 hours since the last report
      if (elapsed >= 14400000L) {
         // Example: last report 5 hours ago on the same day gives true with firstLaunch false; 5
         // hours ago on the previous day gives true with firstLaunch true.
         this.firstLaunch = !sameDay;
         return true;
      }
      // Example: 1 hour ago but before midnight still reports, because the day changed.
      if (!sameDay) {
         this.firstLaunch = true;
         return true;
      }
      return false;
   }

   @Override
   public final void onResult(boolean success) {
      if (success) {
         KeyValueStore.putLong(System.currentTimeMillis(), "ZfG4mCne");
         if (this.launchReporter != null) {
            // LaunchReporter's timestamp is written only when the launch event was part of this
            // payload.
            KeyValueStore.putLong(Clock.now(), "o2jNFLIQ");
         }
      }
   }
}
