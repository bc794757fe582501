/*
 * Buffers rows and hands the whole contents to a listener either when the count reaches the limit
 * or when a wait timer, started by the first element, expires. Each flush cancels the timer, then
 * copies and clears the list under the list's own lock, and passes the copy to the listener.
 * Because of the clear, the next add starts a new batch and a new countdown.
 */
package xyz.calretra.common.v2.analyse.work;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;
import xyz.calretra.common.v2.thread.timer.task.ICommonTimeoutTask;

/**
 * 自定义list类，用来存储数据，且提供数量达到指定个时的回调的方法
 */
final class PollByLimitOrWaitTimeList<E extends IBaseDatabaseModel> extends CopyOnWriteArrayList<E> {

    private final int mLimit;
    private final PollByLimitOrWaitTimeList<E>.QueueMaxWaitTimer queueMaxWaitTimer;
    private PollListener<E> mPollListener;

    PollByLimitOrWaitTimeList(int limit, long maxWaitMillion) {
        // A limit of zero or less becomes 1, so each add flushes immediately.
        this.mLimit = limit > 0 ? limit : 1;
        this.queueMaxWaitTimer = new QueueMaxWaitTimer(maxWaitMillion);
    }

    void setSizeListener(PollListener<E> pollListener) {
        this.mPollListener = pollListener;
    }

    private void callbackPoll(List<E> polls) {
        if (mPollListener != null) {
            mPollListener.onListPoll(polls);
        }
    }

    @Override
    public boolean add(E e) {
        synchronized (this) {
            boolean add = super.add(e);
            // The countdown starts only on the first element of a batch. For example, with limit 3
            // the first add starts the timer and the third add flushes all three.
            if(add && size() == 1){
                queueMaxWaitTimer.startCountDown();
            }
            // Equality suffices because every flush empties the list, so the size never passes the
            // limit inside this lock.
            if(add && size() == mLimit){
                pollByTimeUpOrLimit();
            }
            return add;
        }
    }

    private void pollByTimeUpOrLimit() {
        queueMaxWaitTimer.cancelCountDown();
        List<E> ret = poll();
        this.callbackPoll(ret);
    }

    private List<E> poll() {
        synchronized (this) {
            // The listener gets a separate copy, so clearing the buffer does not empty the batch
            // being reported.
            List<E> ret = new ArrayList<>(this);
            this.clear();
            return ret;
        }
    }

    private class QueueMaxWaitTimer extends ICommonTimeoutTask {

        public QueueMaxWaitTimer(long mMaxWaitMillion) {
            super(mMaxWaitMillion);
        }

        @Override
        protected void onScheduleTimeout() {
            // The timer path takes the same lock as add, so a timeout flush and an add cannot
            // interleave.
            synchronized (PollByLimitOrWaitTimeList.this) {
                pollByTimeUpOrLimit();
            }
        }
    }

    //========================Listener==========================//
    public interface PollListener<E extends IBaseDatabaseModel> {
        void onListPoll(List<E> polls);
    }
}
