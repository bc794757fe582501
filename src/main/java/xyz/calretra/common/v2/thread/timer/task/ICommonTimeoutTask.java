/*
 * Runs a one-shot timeout on a java.util.Timer and calls the abstract onScheduleTimeout when it
 * expires. startCountDown and cancelCountDown delegate to a private InnerTimerTask that owns the
 * current Timer and TimerTask. Each schedule throws away the previous pair before building a new
 * one. The callback therefore runs on that Timer's own background thread, not on the caller's
 * thread.
 */
package xyz.calretra.common.v2.thread.timer.task;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 接口内部实现时间线程，无需考虑 Handler 相关内存问题
 */
public abstract class ICommonTimeoutTask {
    protected final long mTimeoutMillion;
    private final InnerTimerTask mTimer;

    public ICommonTimeoutTask(long milliSeconds) {
        mTimeoutMillion = milliSeconds;
        mTimer = new InnerTimerTask();
    }

    public void startCountDown() {
        if (mTimer != null) {
            // Each call restarts the countdown from zero, dropping any pending timeout. A negative
            // mTimeoutMillion makes Timer.schedule throw IllegalArgumentException.
            mTimer.schedule(mTimeoutMillion);
        }
    }

    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    protected abstract void onScheduleTimeout();

    private final class InnerTimerTask implements IBaseTimerTask {
        private TimerTask mTask;
        private Timer mTimer;

        @Override
        public void cancel() {
            if (null != mTask) {
                mTask.cancel();
            }
            if (null != mTimer) {
                mTimer.cancel();
                mTimer.purge();
            }
            // Clearing both fields lets cancel be called again, or before any schedule, with no
            // effect.
            mTimer = null;
            mTask = null;
        }

        @Override
        public void schedule(long delay) {
            resetTimer();
            if (mTimer != null) {
                mTimer.schedule(mTask, delay);
            }
        }

        @Override
        public void schedule(long delay, long period) {
            resetTimer();
            if (mTimer != null) {
                mTimer.schedule(mTask, delay, period);
            }
        }

        private void resetTimer() {
            // A cancelled Timer or TimerTask cannot be scheduled again, so both are always rebuilt
            // here rather than reused.
            cancel();
            mTimer = new Timer();
            mTask = new TimerTask() {
                @Override
                public void run() {
                    onScheduleTimeout();
                }
            };
        }
    }
}
