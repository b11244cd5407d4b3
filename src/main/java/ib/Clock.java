package ib;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.BackgroundTask;
import events.EventDispatcher;
import com.free.screenrecorder.videoeditor.BuildConfig;

/**
 * Server-corrected clock. After an NTP sync (BackgroundTask type 2) now() is the server time plus
 * the elapsed time since the sync; before one it is the device time.
 */
public final class Clock {
    public static final Clock instance = new Clock();

    /** The time servers asked by the sync: the NTP_HOST setting (this machine in runs and tests). */
    public static String[] ntpHosts = {BuildConfig.NTP_HOST};

    /** Server time at the last sync, with the device wall time and elapsed time taken with it. */
    public volatile long serverTime;
    public volatile long syncWallTime;
    public volatile long syncElapsedTime;
    /** 3 synced (or restored with an unchanged boot), 2 restored after a reboot, 1 offset only. */
    public volatile int level;
    public volatile long offset;
    public volatile long dailyValue;
    public final AtomicBoolean syncing = new AtomicBoolean(false);

    public static long now() {
        Clock clock = instance;
        if (clock.serverTime > 0L && clock.syncElapsedTime > 0L) {
            return clock.serverTime + (SystemClock.elapsedRealtime() - clock.syncElapsedTime);
        }
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return now();
    }

    /** Starts one NTP sync on the dispatcher's executor unless one is running. */
    public void sync(Context context) {
        if (syncing.compareAndSet(false, true)) {
            EventDispatcher.instance.executor.execute(new BackgroundTask(2, this, context));
        }
    }
}
