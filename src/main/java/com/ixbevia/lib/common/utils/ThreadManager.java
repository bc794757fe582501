package com.ixbevia.lib.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts tasks to the main thread or to a background thread by type.
 */
public class ThreadManager {

    /**
     * A single thread, so background tasks run one at a time in order.
     */
    public static final int THREAD_BACKGROUND = 0;
    /**
     * A cached pool for independent work.
     */
    public static final int THREAD_WORK = 1;
    public static final int THREAD_UI = 2;

    /**
     * Bound to the main looper, so posts from any thread run on the main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sBackgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Creates threads as needed and reuses idle ones. Neither executor is ever shut down.
     */
    private static final ExecutorService sWorkExecutor = Executors.newCachedThreadPool();

    public static Handler getMainHandler() {
        return sMainHandler;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) return;
        // Running inline keeps the task in order with the caller's code; posting would delay it
        // until the current message ends.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void post(int threadType, Runnable runnable) {
        if (runnable == null) return;
        switch (threadType) {
            // Posts even when already on the main thread, so the task runs after the current
            // message, unlike runOnUiThread.
            case THREAD_UI:
                sMainHandler.post(runnable);
                break;
            case THREAD_BACKGROUND:
                sBackgroundExecutor.execute(runnable);
                break;
            // Any other type, including THREAD_WORK and unknown values, goes to the work pool.
            default:
                sWorkExecutor.execute(runnable);
                break;
        }
    }
}
