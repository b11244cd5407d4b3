// Stand-in for androidx.work.WorkManager: runs enqueued workers on a background executor in this process (no persistence across restarts); periodic work runs again each period.
package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Here enqueue and cancelAllWorkByTag return nothing, where WorkManager returns an Operation for
 * each call.
 */
public class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context appContext;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "WorkManager-worker");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Scheduled> scheduled = Collections.synchronizedList(new ArrayList<>());

    WorkManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized WorkManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context replaces the instance and stops the old executor, while
        // WorkManager keeps one instance for the whole process.
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) instance.executor.shutdownNow();
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        schedule(new Scheduled(request), 0);
    }

    public void enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest request : requests) enqueue(request);
    }

    /** Drops the work with the tag: no further runs (a run under way ends on its own). */
    public void cancelAllWorkByTag(String tag) {
        synchronized (scheduled) {
            for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
                Scheduled work = it.next();
                if (work.request.tags.contains(tag)) {
                    work.cancel();
                    it.remove();
                }
            }
        }
    }

    private void schedule(Scheduled work, long delayMillis) {
        if (work.cancelled) return;
        if (!scheduled.contains(work)) scheduled.add(work);
        work.future = executor.schedule(work, delayMillis, TimeUnit.MILLISECONDS);
    }

    private final class Scheduled implements Runnable {
        final WorkRequest request;
        volatile ScheduledFuture<?> future;
        volatile boolean cancelled;

        Scheduled(WorkRequest request) {
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            if (future != null) future.cancel(false);
        }

        @Override
        public void run() {
            if (cancelled) return;
            try {
                request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, new WorkerParameters(request.inputData))
                        .runWork();
            } catch (Throwable e) {
                Log.e(TAG, "Work " + request.workerClass.getName() + " failed", e);
            }
            if (request instanceof PeriodicWorkRequest) {
                // The next run comes a full interval after this run ends, not at the next period
                // start that WorkManager computes.
                schedule(this, ((PeriodicWorkRequest) request).intervalMillis);
            } else {
                scheduled.remove(this);
            }
        }
    }
}
