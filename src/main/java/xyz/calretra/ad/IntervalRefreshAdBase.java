/*
 * Adds timed reloading to an ad loader. refresh reads the slot's interval and posts a delayed
 * message. The handler answers with reload, which loads through the base class and schedules the
 * next refresh, so the cycle repeats. Without a positive interval the ad loads once at once.
 * destroyAd ends the cycle.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.os.Message;

import xyz.calretra.ad.publish.ad.IAdListener;
import xyz.calretra.common.v2.handle.WeakReferenceHandler;

public abstract class IntervalRefreshAdBase<C extends AdSlot, L extends IAdListener> extends AdLoaderBase<C, L> {

    private RefreshHandler<C, L> refreshHandler;

    public IntervalRefreshAdBase(Context context, C slot) {
        super(context, slot);
        this.refreshHandler = new RefreshHandler<>(context, this);
    }

    protected void requestRefresh(L mListener) {
        // Routes through refresh, so with a positive interval even the first load waits one
        // interval.
        refresh(mListener);
    }

    private void reload(L listener) {
        super.requestRefresh(listener);
        refresh(listener);
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (refreshHandler != null) {
            refreshHandler.release();
            refreshHandler = null;
        }
    }

    @SuppressWarnings("unchecked")
    public void refresh(BaseAdListener mListener) {
        // The cast to L is unchecked under erasure; only the cast to IAdListener is checked at run
        // time.
        refresh((L) (IAdListener) mListener);
    }

    /**
     * <p>移除未处理的刷新消息，并延迟发送新的刷新消息</p>
     *
     * @param listener 广告监听
     * @param mills    等待毫秒数
     */
    private void scheduleRefresh(L listener, long mills) {
        if (refreshHandler != null) {
            // Removing the pending message first keeps at most one refresh queued, so repeated
            // calls do not stack loads.
            refreshHandler.removeMessages(1);
            Message msg = refreshHandler.obtainMessage(1, listener);
            refreshHandler.sendMessageDelayed(msg, mills);
        }
    }

    /**
     * <p>获取当前广告位的间距，并执行校正</p>
     * <p>刷新时间必须不小于10秒</p>
     */
    public void refresh(L listener) {
        if (adSlot instanceof IntervalProvider) {

            long mills = ((IntervalProvider) adSlot).getIntervalMillion();

            if (mills > 0) {
                // Intervals under ten seconds are raised: 4,000 ms becomes 10,000 ms, while 30,000
                // ms stays.
                mills = (mills < 10_000) ? 10_000 : mills;
                scheduleRefresh(listener, mills);
            } else {
                // A zero or negative interval loads once and schedules nothing further.
                super.requestRefresh(listener);
            }
        } else {
            super.requestRefresh(listener);
        }
    }

    private static class RefreshHandler<C extends AdSlot, L extends IAdListener> extends WeakReferenceHandler {

        private IntervalRefreshAdBase<C, L> owner;

        /**
         * 消息处理的真正逻辑
         *
         * @param msg 消息
         */
        @SuppressWarnings("unchecked")
        @Override
        public void scopeHandleMessage(Message msg) {
            if (msg.what == 1) {
                // After release the owner is null, so a message still delivered is ignored.
                if (owner != null) {
                    // This performs the actual reload through the base class, then schedules the
                    // next cycle.
                    owner.reload((L) msg.obj);
                }
            }
        }

        private RefreshHandler(Context ctx, IntervalRefreshAdBase<C, L> owner) {
            super(ctx);
            this.owner = owner;
        }

        private void release() {
            removeMessages(1);
            this.owner = null;
        }
    }
}
