/*
 * Moves the timeout callback from the Timer's thread onto a handler. onScheduleTimeout posts
 * SCHEDULE_TIMEOUT_MSG to a WeakReferenceHandler built from the given context. That handler's
 * scopeHandleMessage then runs handleMessageExecute on its own thread and stops the countdown.
 */
package xyz.calretra.common.v2.thread.timer.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import xyz.calretra.common.v2.handle.WeakReferenceHandler;

/**
 * @Description 接口内部实现时间线程，无需考虑 Handler 相关内存问题
 */
public abstract class IHandlerTimeoutTask extends ICommonTimeoutTask {

    /**
     * 广告请求超时时间
     */
    public static final int TIMEOUT_REQUEST_AD_DEFAULT = 10 * 1000;

    /**
     * 请求配置超时时间
     */
    public static final int TIMEOUT_INIT_CONFIG = 10 * 1000;

    /**
     * 超时通知
     */
    public final static int SCHEDULE_TIMEOUT_MSG = 1001;

    private final Handler mTaskHandler;


    public IHandlerTimeoutTask(Context context, long timeout) {
        super(timeout);
        // The handler keeps a strong reference to this task so that scopeHandleMessage can call
        // back into it.
        mTaskHandler = new TimeoutHandler(context, this);
    }

    @Override
    protected void onScheduleTimeout() {
        mTaskHandler.sendEmptyMessage(SCHEDULE_TIMEOUT_MSG);
    }

    @Override
    public void cancelCountDown() {
        // Removing a timeout message that was posted but not yet handled keeps
        // handleMessageExecute from running after cancellation. The Timer itself is stopped
        // afterwards.
        if (null != mTaskHandler && mTaskHandler.hasMessages(SCHEDULE_TIMEOUT_MSG)) {
            mTaskHandler.removeMessages(SCHEDULE_TIMEOUT_MSG);
        }
        super.cancelCountDown();
    }

    protected abstract void handleMessageExecute();

    private static class TimeoutHandler extends WeakReferenceHandler {
        private final IHandlerTimeoutTask task;

        private TimeoutHandler(Context context, IHandlerTimeoutTask task) {
            super(context);
            this.task = task;
        }

        @Override
        public void scopeHandleMessage(Message msg) {
            if (msg != null && msg.what == SCHEDULE_TIMEOUT_MSG && task != null) {
                task.handleMessageExecute();
                // Cancelling here ends the Timer's background thread, which a finished one-shot
                // task does not end by itself.
                task.cancelCountDown();
            }
        }
    }
}
