/*
 * Holds a shared thread pool sized from the CPU count and a single-thread scheduler. submit runs a
 * task on the pool, or on the calling thread when submission fails.
 */
package analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    public static final ThreadPoolExecutor executor;
    public static final ScheduledExecutorService scheduler;

    static {
        final int i = Runtime.getRuntime().availableProcessors();
        // Example: 4 CPUs give 5 core and at most 9 threads; because the queue is unbounded, extra
        // tasks wait in the queue rather than adding threads beyond the core size.
        executor = new ThreadPoolExecutor(i + 1, i * 2 + 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Idle threads, core ones included, end after one second.
        executor.allowCoreThreadTimeOut(true);
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Returns null when the task ran on the calling thread or failed there.
     */
    public static Future submit(Runnable runnable) {
        Future future = null;
        try {
            try {
                future = executor.submit(runnable);
            } catch (Throwable ignored) {
            }
            // run on the calling thread when the pool rejects the task
            if (future == null) {
                runnable.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return future;
    }
}
