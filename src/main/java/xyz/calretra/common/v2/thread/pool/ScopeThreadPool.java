/*
 * Gives one scope key its own executors for each kind of task: two threads for basic, four for
 * request, and one each for local and analyse, which therefore run tasks in submission order. A
 * one-thread scheduler handles delayed tasks. Each executor is created in a synchronized method on
 * first use, so concurrent first calls create it only once. Tasks are wrapped in SafeRunnable, and
 * threads are named scope-kind-number.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * One set of executors per key; each executor is created on its first task and its idle threads
 * end after the keep-alive time.
 */
class ScopeThreadPool implements IBaseThreadPool {

    private static final String TAG = "ScopeThreadPool";
    private static final long KEEP_ALIVE_SECONDS = 30L;
    private static final int REQUEST_POOL_SIZE = 4;
    private static final int BASIC_POOL_SIZE = 2;

    /**
     * The key from ScopeThreadPoolManager, used as the first part of every thread name here.
     */
    private final String mScope;

    private ExecutorService mBasicExecutor;
    private ExecutorService mRequestExecutor;
    private ExecutorService mLocalExecutor;
    private ExecutorService mAnalyseExecutor;
    private ScheduledExecutorService mScheduledExecutor;

    ScopeThreadPool(String scope) {
        mScope = scope;
    }

    @Override
    public synchronized void executeBasicAsyncTask(Runnable task) {
        if (mBasicExecutor == null) {
            mBasicExecutor = newExecutor(BASIC_POOL_SIZE, "basic");
        }
        execute(mBasicExecutor, task);
    }

    @Override
    public synchronized void executeRequestAsyncTask(Runnable task) {
        if (mRequestExecutor == null) {
            mRequestExecutor = newExecutor(REQUEST_POOL_SIZE, "request");
        }
        execute(mRequestExecutor, task);
    }

    @Override
    public synchronized void executeLocalAsyncTask(Runnable task) {
        if (mLocalExecutor == null) {
            // One thread with an unbounded queue makes local tasks run strictly one after another
            // in submission order.
            mLocalExecutor = newExecutor(1, "local");
        }
        execute(mLocalExecutor, task);
    }

    @Override
    public synchronized void executeAnalyseAsyncTask(Runnable task) {
        if (mAnalyseExecutor == null) {
            mAnalyseExecutor = newExecutor(1, "analyse");
        }
        execute(mAnalyseExecutor, task);
    }

    @Override
    public synchronized void scheduleAsyncTask(Runnable task, long delay, TimeUnit unit) {
        // Unlike the execute methods, a null task returns here before any executor is created.
        if (task == null) {
            return;
        }
        if (mScheduledExecutor == null) {
            // Its single core thread does not time out, unlike the pools from newExecutor;
            // cancelled delayed tasks are removed from its queue.
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new ScopeThreadFactory(mScope, "schedule"));
            executor.setRemoveOnCancelPolicy(true);
            mScheduledExecutor = executor;
        }
        mScheduledExecutor.schedule(new SafeRunnable(task), delay, unit);
    }

    private ExecutorService newExecutor(int size, String name) {
        // Core and maximum are both size and the queue is unbounded, so the pool never grows past
        // size and never rejects a task. allowCoreThreadTimeOut lets every thread end after 30
        // idle seconds, and the next task starts a new one.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(size, size, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ScopeThreadFactory(mScope, name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static void execute(ExecutorService executor, Runnable task) {
        if (task != null) {
            executor.execute(new SafeRunnable(task));
        }
    }

    /**
     * An exception from a task is logged so it does not end the worker thread.
     */
    static final class SafeRunnable implements Runnable {
        private final Runnable mTask;

        SafeRunnable(Runnable task) {
            mTask = task;
        }

        @Override
        public void run() {
            try {
                mTask.run();
            } catch (Throwable e) {
                SDKLog.e(TAG, "task failed... " + e);
                SDKLog.stack(e);
            }
        }
    }

    static final class ScopeThreadFactory implements ThreadFactory {
        /**
         * Numbering starts at 1 and is kept per factory, giving names like scope-basic-1, then
         * scope-basic-2.
         */
        private final AtomicInteger mCount = new AtomicInteger(1);
        private final String mPrefix;

        ScopeThreadFactory(String scope, String name) {
            mPrefix = scope + "-" + name + "-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, mPrefix + mCount.getAndIncrement());
            // Daemon threads do not keep the JVM running when only they remain.
            thread.setDaemon(true);
            return thread;
        }
    }
}
