package pelsatec.scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs delayed tasks once on a single daemon thread, so pending tasks never keep the game running.
 */
public final class AoAScheduler {
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pelsatec-scheduler");
        thread.setDaemon(true);
        return thread;
    });

    public static void scheduleAsyncTask(Runnable task, long delay, TimeUnit unit) {
        EXECUTOR.schedule(task, delay, unit);
    }
}
