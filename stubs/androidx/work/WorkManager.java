// Stand-in for androidx.work.WorkManager: runs enqueued workers on a background executor in this process (no persistence across restarts); periodic work runs again each period, retried work after a doubling back-off.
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

public class WorkManager {
    private static final String TAG = "WorkManager";
    private static final long BACKOFF_MILLIS = 30_000L;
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
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) instance.executor.shutdownNow();
            instance = new WorkManager(appContext);
        }
        return instance;
    }

    public void enqueue(WorkRequest request) {
        schedule(new Scheduled(request), request.initialDelayMillis);
    }

    public void enqueue(List<? extends WorkRequest> requests) {
        for (WorkRequest request : requests) enqueue(request);
    }

    public void cancelAllWorkByTag(String tag) {
        synchronized (scheduled) {
            for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
                Scheduled work = it.next();
                if (work.request.getTags().contains(tag)) {
                    work.cancel();
                    it.remove();
                }
            }
        }
    }

    public void cancelWorkById(java.util.UUID id) {
        synchronized (scheduled) {
            for (Iterator<Scheduled> it = scheduled.iterator(); it.hasNext(); ) {
                Scheduled work = it.next();
                if (work.request.getId().equals(id)) {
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
        volatile ListenableWorker running;
        int attempt;

        Scheduled(WorkRequest request) {
            this.request = request;
        }

        void cancel() {
            cancelled = true;
            if (future != null) future.cancel(false);
            ListenableWorker worker = running;
            if (worker != null) worker.stop();
        }

        @Override
        public void run() {
            if (cancelled) return;
            ListenableWorker.Result result;
            try {
                WorkerParameters params = new WorkerParameters(request.getId(), request.inputData, request.getTags(), attempt);
                ListenableWorker worker = request.workerClass
                        .getConstructor(Context.class, WorkerParameters.class)
                        .newInstance(appContext, params);
                running = worker;
                result = worker.runWork();
            } catch (Throwable e) {
                Log.e(TAG, "Work " + request.workerClass.getName() + " failed", e);
                result = ListenableWorker.Result.failure();
            } finally {
                running = null;
            }
            if (cancelled) return;
            if (result instanceof ListenableWorker.Result.Retry) {
                attempt++;
                schedule(this, BACKOFF_MILLIS << Math.min(attempt - 1, 10));
            } else if (request instanceof PeriodicWorkRequest) {
                attempt = 0;
                schedule(this, ((PeriodicWorkRequest) request).intervalMillis);
            } else {
                scheduled.remove(this);
            }
        }
    }
}
