/*
 * Timer task contract: one delayed run, a repeating run, or cancellation.
 */
package xyz.calretra.common.v2.thread.timer.task;

/**
 * 定时任务
 */
public interface IBaseTimerTask {

    void cancel();

    void schedule(long delay);

    void schedule(long delay, long period);
}
