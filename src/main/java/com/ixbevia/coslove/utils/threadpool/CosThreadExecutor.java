package com.ixbevia.coslove.utils.threadpool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background pool and main-thread poster. The pool also backs
 * Dispatchers.IO_COS_LOVE.
 */
public final class CosThreadExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * CPU_COUNT + 1, kept between 2 and 5: 8 CPUs give 5, 1 CPU gives 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT + 1, 5));
    /**
     * CPU_COUNT * 2 + 1 and never below the core size: 8 CPUs give 17.
     */
    private static final int MAX_POOL_SIZE = Math.max(CORE_POOL_SIZE, CPU_COUNT * 2 + 1);
    private static final long KEEP_ALIVE_SECONDS = 30L;

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "CosThread #" + mCount.getAndIncrement());
            // Non-daemon threads; because core threads may time out too, each one ends after 30
            // idle seconds.
            thread.setDaemon(false);
            thread.setPriority(Thread.NORM_PRIORITY);
            return thread;
        }
    };

    /**
     * Core threads time out too, so an idle app keeps no pool threads alive. The queue is
     * unbounded, so tasks are never rejected.
     */
    public static final ExecutorService sThreadPool;

    static {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), THREAD_FACTORY);
        executor.allowCoreThreadTimeOut(true);
        sThreadPool = executor;
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private CosThreadExecutor() {
    }

    public static void execute(Runnable runnable) {
        // A null runnable is dropped quietly instead of making the pool throw.
        if (runnable == null) return;
        sThreadPool.execute(runnable);
    }

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        if (isInMainThread()) {
            // Runs synchronously, so the caller continues only after the runnable returns.
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * Posts to the main thread after delayMillis, even when called on it.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        if (runnable == null) return;
        // A negative delay counts as 0.
        sMainHandler.postDelayed(runnable, Math.max(0L, delayMillis));
    }

    public static void runOnUiThread(long delayMillis, Runnable runnable) {
        runOnUiThread(runnable, delayMillis);
    }
}
