package xyz.calretra.common.v2.thread.timer.cd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * @Description: countdown with pause and resume
 */
@SuppressWarnings("unused")
public abstract class PauseAbleCountDown {

    /**
     * count down time
     */
    private final long mMillisInFuture;

    /**
     * Countdown interval
     * <p>
     * For example, the total countdown is 30s, the countdown callback will be triggered every 5s
     */
    private final long mCountdownInterval;

    /**
     * total delay time
     */
    private long mStopTimeInFuture;

    /**
     * all pause interval time sum in count down
     */
    private long mPauseInterval;
    /**
     * is pause
     */
    private boolean mPaused = false;

    /**
     * is cancel
     */
    private boolean mCancelled = false;

    /**
     * the timer is start timing
     */
    private boolean mStarted = false;

    /**
     * {@link #pause()}
     * {@link #resume()}
     * time
     */
    private long mLastPauseTime;

    /**
     * @param millisInFuture    count down time
     * @param countDownInterval count down interval
     */
    public PauseAbleCountDown(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * cancel {@link PauseAbleCountDown}
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mStarted = false;
        mPaused = false;
        mHandler.removeMessages(MSG);
        onCancel();
    }

    /**
     * pause timer
     */
    public final synchronized void pause() {
        // Pausing before start does nothing; the pause moment is recorded so resume can add the
        // paused span to the deadline.
        if (mStarted) {
            mPaused = true;
            mLastPauseTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * resume timer
     */
    public final synchronized void resume() {
        if (mPaused) {
            mPaused = false;
            // Paused time accumulates, so the deadline moves out by every pause, e.g. 30s total
            // with two 3s pauses ends 36s after start.
            mPauseInterval = (mPauseInterval + (SystemClock.elapsedRealtime() - mLastPauseTime));
            // Resume posts an immediate message because handleMessage returned without
            // rescheduling while paused; any still-queued message is dropped first.
            mHandler.removeMessages(MSG);
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
        }
    }

    /**
     * start timer
     *
     * @return start timer
     */
    public final synchronized PauseAbleCountDown start() {
        // The pause sum is reset before the started check, so calling start again while running
        // drops earlier pause time and moves the deadline back.
        mPauseInterval = 0;
        if (mStarted) {
            return this;
        }
        mCancelled = false;
        mStarted = true;
        // A zero or negative duration finishes at once on the calling thread, without any tick and
        // without posting to the handler.
        if (mMillisInFuture <= 0) {
            mStarted = false;
            onFinish();
            return this;
        }
        // The deadline uses elapsedRealtime, which keeps counting in deep sleep and is not
        // affected by wall clock changes.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;

        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * The callback method during the countdown period, which is called once at each countdown interval
     *
     * @param millisUntilFinished remaining milliseconds
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * The callback method at the end of the countdown
     */
    public abstract void onFinish();

    /**
     * the callback method for cancel interval
     */
    public abstract void onCancel();

    /**
     * timer msg
     */
    private static final int MSG = 1;

    /**
     * handler
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            // Ticks run on the main looper, but state is shared with pause, resume and cancel from
            // other threads, so it is read under the same lock.
            synchronized (PauseAbleCountDown.this) {
                if (mCancelled) {
                    return;
                }
                if (mPaused) {
                    return;
                }
                // Remaining time is the fixed deadline plus the total paused time minus now.
                final long millisLeft = mStopTimeInFuture + mPauseInterval - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    mStarted = false;
                    mPauseInterval = 0;
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    long delay;
                    // take into account user's onTick taking time to execute
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval

                    if (millisLeft < mCountdownInterval) {
                        // no tick will be delivered before millisLeft elapses
                        delay = millisLeft - lastTickDuration;
                        // In the final partial interval the next message is aimed at the deadline
                        // itself, never at a negative delay.
                        if (delay < 0)
                            delay = 0;
                    } else {
                        // Time spent inside onTick is subtracted, and whole intervals are added
                        // back if onTick overran, so ticks stay on the interval grid, e.g.
                        // interval 5000 with a 12000 ms onTick gives delay 3000.
                        delay = mCountdownInterval - lastTickDuration;
                        while (delay < 0)
                            delay += mCountdownInterval;
                    }
                    // The lock is still held here, so onTick and onFinish also run inside it.
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }


        }

    };

}
