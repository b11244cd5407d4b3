/*
 * Infers when the app enters and leaves the foreground from Android activity lifecycle callbacks.
 * Create, start, stop and destroy are each forwarded to AppsFlyerTracker.instance with codes 1, 2,
 * 3 and 4. A counted start with no foreground reported submits a SessionStartTask and calls
 * onStart on listeners. When the started count reaches zero while paused, it submits a
 * SessionUpdateTask, calls onStop on listeners and then submits a MainThreadTask. The
 * foregroundReported flag pairs these two reports so each fires once per foreground cycle.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.ui.MainThreadTask;
import fb.LifecycleListener;
import ib.Clock;

import java.util.ArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
   /**
    * Both static fields refer to the same single instance.
    */
   public static final ActivityTracker INSTANCE = new ActivityTracker();
   public static final ActivityTracker instance = INSTANCE;
   /**
    * Number of starts minus stops; onActivityStopped clamps it at zero, so an unmatched stop
    * cannot make it negative.
    */
   public int startedCount = 0;
   /**
    * Starts true and is toggled by pause and resume; the background branch in onActivityStopped
    * needs it true, so a stop while another activity is resumed does not end the session.
    */
   public boolean isPaused = true;
   /**
    * True from a reported foreground start until the matching background report; it keeps either
    * report from being sent twice in a row.
    */
   public boolean foregroundReported = false;
   /**
    * Elements are cast to LifecycleListener in notifyListeners; if a get or cast throws there, the
    * loop ends and later listeners are not called.
    */
   public final ArrayList listeners = new ArrayList<>(1);

   @Override
   public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
      AppsFlyerTracker.instance.onActivityEvent(activity, 1);
   }

   @Override
   public final void onActivityDestroyed(@NonNull Activity activity) {
      AppsFlyerTracker.instance.onActivityEvent(activity, 4);
   }

   @Override
   public final void onActivityPaused(@NonNull Activity activity) {
      this.isPaused = true;
   }

   @Override
   public final void onActivityResumed(@NonNull Activity activity) {
      this.isPaused = false;
   }

   @Override
   public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(@NonNull Activity activity) {
      this.startedCount++;
      AppsFlyerTracker.instance.onActivityEvent(activity, 2);
      String className = null;
      try {
         className = activity.getClass().getName();
      } catch (Throwable e) {
      }

      // activities listed in the config do not count as entering the foreground
      if (!AnalyticsConfig.INSTANCE.cache.contains(className)) {
         // Example: activity A starts and sets the flag and reports; activity B then starts, sees
         // the flag already set and reports nothing.
         boolean firstStart = !this.foregroundReported;
         this.foregroundReported = true;
         if (firstStart) {
            // Monotonic time, wall-clock time and Clock.now() are read together, so the task gets
            // all three for the same moment.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            long now = Clock.now();
            TaskRunner.submit(new SessionStartTask(currentTimeMillis, elapsedRealtime, now));
            this.notifyListeners(activity, true);
         }
      }
   }

   @Override
   public final void onActivityStopped(@NonNull Activity activity) {
      if (--this.startedCount < 0) {
         this.startedCount = 0;
      }

      AppsFlyerTracker tracker = AppsFlyerTracker.instance;
      tracker.onActivityEvent(activity, 3);
      // Example: going from A to B, B starts (count 2) before A stops (count 1), so nothing is
      // reported; after the last pause and stop the count is 0 and the background report runs.
      if (this.startedCount == 0 && this.foregroundReported && this.isPaused) {
         this.foregroundReported = false;
         long elapsedRealtime = SystemClock.elapsedRealtime();
         long currentTimeMillis = System.currentTimeMillis();
         long now = Clock.now();
         TaskRunner.submit(new SessionUpdateTask(currentTimeMillis, elapsedRealtime, now));
         this.notifyListeners(activity, false);
         TaskRunner.submit(new MainThreadTask(tracker, 12));
      }
   }

   /**
    * The size is read again on each pass, and a listener that throws is skipped so the next one
    * still runs.
    */
   public final void notifyListeners(Activity activity, boolean started) {
      int index = 0;
      while (true) {
         LifecycleListener listener;
         try {
            if (index >= this.listeners.size()) {
               return;
            }
            listener = (LifecycleListener) this.listeners.get(index);
         } catch (Throwable e) {
            e.printStackTrace();
            return;
         }

         try {
            if (started) {
               listener.onStart();
            } else {
               listener.onStop();
            }
         } catch (Throwable e) {
         }
         index++;
      }
   }
}
