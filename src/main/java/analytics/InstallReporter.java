/*
 * Builds the one-time install report. isEnabled stays true until a success time is stored.
 * buildPayload returns an array of register, install and launch events, each stamped with
 * Clock.now(), with the install event carrying the package's first install time. On success,
 * onResult stores the wall-clock time that checkInstallReported reads. It also stores Clock.now()
 * under the key LaunchReporter.isEnabled reads, so the launch sent here is not sent again within
 * that window.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ib.Clock;
import storage.KeyValueStore;

public final class InstallReporter extends TrackingModule {
   /**
    * Caches a true result from the store; volatile so a value set on one thread is seen by others.
    */
   public static volatile boolean installReported;

   @Override
   public final JsonElement buildPayload(Context context) {
      JsonArray array = new JsonArray();
      try {
         JsonObject register = new JsonObject();
         register.addProperty("y9uj", "register");
         register.addProperty("wtxz", -1);
         TrackingModule.addTimestamp(register, Clock.now());
         array.add(register);
         JsonObject install = new JsonObject();
         install.addProperty("y9uj", "install");
         // Stays 0 if the package lookup throws, and the event is still sent.
         long firstInstallTime = 0L;
         try {
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
         } catch (Throwable e) {
         }
         install.addProperty("yx14", firstInstallTime);
         TrackingModule.addTimestamp(install, Clock.now());
         array.add(install);
         JsonObject launch = new JsonObject();
         launch.addProperty("y9uj", "launch");
         TrackingModule.addTimestamp(launch, Clock.now());
         array.add(launch);
      } catch (Throwable e) {
      }
      return array;
   }

   @Override
   public final String getEventName() {
      return "gLVFNoCc";
   }

   @Override
   public final int getPriority() {
      return 1000;
   }

   @Override
   public final boolean isEnabled() {
      return !checkInstallReported();
   }

   @Override
   public final void onResult(boolean success) {
      if (success) {
         KeyValueStore.putLong(System.currentTimeMillis(), "Isj_yP4W");
         KeyValueStore.putLong(Clock.now(), "o2jNFLIQ");
      }
   }

   public static boolean checkInstallReported() {
      if (installReported) {
         return true;
      }
      // A positive stored time means the install was reported; after that the cached flag skips
      // the store read.
      boolean reported = KeyValueStore.getLong("Isj_yP4W", 0L) > 0L;
      installReported = reported;
      return reported;
   }
}
