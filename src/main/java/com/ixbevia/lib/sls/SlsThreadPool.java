package com.ixbevia.lib.sls;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for SLS work, so queued events and their upload run one at a time and in
 * order. The thread ends after 60 s without work and is recreated on the next task.
 */
public final class SlsThreadPool {

    private static final long KEEP_ALIVE_SECONDS = 60L;

    private final ExecutorService mExecutor;

    private SlsThreadPool() {
        // One thread with an unbounded queue: tasks are never rejected for capacity and run in
        // submission order.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread thread = new Thread(r, "SlsThread");
                    // Minimum priority keeps reporting from competing with UI work.
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                });
        // Without this, a core thread never times out and the 60 s keep-alive would have no
        // effect.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    private static final class Holder {
        private static final SlsThreadPool INSTANCE = new SlsThreadPool();
    }

    public static SlsThreadPool getInstance() {
        return Holder.INSTANCE;
    }

    public void execute(Runnable task) {
        // A null task is ignored instead of throwing.
        if (task != null) {
            mExecutor.execute(task);
        }
    }
}
