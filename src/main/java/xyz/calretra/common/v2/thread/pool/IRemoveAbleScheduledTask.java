/*
 * Runs one Runnable at a fixed rate on a two-thread scheduler shared by all instances, and can be
 * started, restarted and stopped. Both methods are synchronized on the instance, and start stops
 * the old schedule first, so mFuture refers to at most one live schedule.
 */
package xyz.calretra.common.v2.thread.pool;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.log.SDKLog;

/**
 * 可停止的周期任务：停止后任务从队列中移除
 */
public abstract class IRemoveAbleScheduledTask {

    private final Runnable mTask;
    private final String mTag;
    private ScheduledFuture<?> mFuture;

    public IRemoveAbleScheduledTask(Runnable task, String tag) {
        mTask = task;
        mTag = tag;
    }

    /**
     * 重新开始：先停止正在执行的周期
     */
    public synchronized void startScheduled(long initialDelay, long period, TimeUnit unit) {
        stopScheduled();
        if (mTask != null) {
            SDKLog.d(mTag, "start scheduled... period " + period + " " + unit);
            // SafeRunnable matters here: with scheduleAtFixedRate, an uncaught exception would
            // suppress all later runs.
            mFuture = ExecutorHolder.EXECUTOR.scheduleAtFixedRate(new ScopeThreadPool.SafeRunnable(mTask), initialDelay, period, unit);
        }
    }

    public synchronized void stopScheduled() {
        if (mFuture != null) {
            SDKLog.d(mTag, "stop scheduled...");
            // cancel(false) lets a run already in progress finish. With
            // setRemoveOnCancelPolicy(true) on the executor, the cancelled task also leaves the
            // queue at once.
            mFuture.cancel(false);
            mFuture = null;
        }
    }

    private static class ExecutorHolder {
        private static final ScheduledThreadPoolExecutor EXECUTOR = createExecutor();

        private static ScheduledThreadPoolExecutor createExecutor() {
            ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2, new ScopeThreadPool.ScopeThreadFactory("common", "scheduled"));
            executor.setRemoveOnCancelPolicy(true);
            return executor;
        }
    }
}
