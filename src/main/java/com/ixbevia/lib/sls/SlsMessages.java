/*
 * Stores each event in SQLite and drains the table to the server one row at a time on a dedicated
 * HandlerThread. enqueueEventMessage and flush post message code 3, whose handler runs sendData;
 * because the looper handles one message at a time, upload passes never overlap. Every adapter
 * call locks on the adapter, so inserts from other threads can interleave between upload steps.
 * The volatile isUpLoading flag lets callers skip posting while a pass is active.
 */
package com.ixbevia.lib.sls;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ixbevia.lib.sls.info.SlsEntity;

import java.util.List;

class SlsMessages {

    private final SlsDataAdapter mSlsDataAdapter;
    private final Worker mWorker;
    /**
     * Set for the whole of sendData and cleared in its finally block, whether the pass returns or
     * throws.
     */
    private volatile boolean isUpLoading;

    SlsMessages(Context context) {
        mSlsDataAdapter = new SlsDataAdapter(context);
        mWorker = new Worker();
    }

    void enqueueEventMessage(SlsEntity type) {
        SlsLog.e("SlsMessages", "enqueueEvent id: " + type.getId());
        try {
            synchronized (mSlsDataAdapter) {
                boolean result = mSlsDataAdapter.insert(type);
                if (!result) {
                    SlsLog.e("SlsMessages", "Failed insert: " + type.getId());
                    return;
                }

                SlsLog.e("SlsMessages", "success insert: " + type.getId());
                SlsLog.e("SlsMessages", "isUpLoading: " + isUpLoading);
                // Skips posting while a pass runs, since that pass queries the table again after
                // each row.
                if (isUpLoading) return;
                final Message m = Message.obtain();
                // 3 = send data
                m.what = 3;
                mWorker.runMessage(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SlsLog.e("SlsMessages", "enqueueEventMessage error:" + e);
        }
    }

    void flush() {
        try {
            SlsLog.e("SlsMessages", "flush start");
            // A message already queued still runs later and simply stops if the earlier pass
            // drained the table.
            if (isUpLoading) return;
            final Message m = Message.obtain();
            m.what = 3;
            mWorker.runMessage(m);
        } catch (Exception e) {
            e.printStackTrace();
            SlsLog.e("SlsMessages", "flush error:" + e);
        }
    }

    /**
     * Gives each row up to two send attempts. From a stored count of 0: count becomes 1 and is
     * saved before sending; a failure keeps the row, so if queryOne returns it again the count
     * becomes 2 and a second failure deletes it. A row already at 2 or more is deleted without
     * sending.
     */
    private void sendData() {
        SlsLog.e("SlsMessages", "sendData \u5f00\u59cb--------------");
        isUpLoading = true;
        try {
            while (true) {
                final List<SlsEntity> slsEntities;
                synchronized (mSlsDataAdapter) {
                    slsEntities = mSlsDataAdapter.queryOne();
                }
                if (slsEntities == null || slsEntities.isEmpty()) {
                    SlsLog.e("SlsMessages", "\u65e0\u7f13\u5b58\uff0c\u7ec8\u6b62\u4e0a\u62a5");
                    return;
                }
                int delete;
                final SlsEntity slsEntity = slsEntities.get(0);
                int count = slsEntity.getCount();
                final String id = slsEntity.getId();
                if (count > 1) {
                    synchronized (mSlsDataAdapter) {
                        delete = mSlsDataAdapter.delete(id);
                    }
                    SlsLog.e("SlsMessages", "\u5df2\u7ecf\u4e0a\u62a5\u8d85\u8fc72\u6b21\u5220\u9664\uff0c\u5269\u4f59\uff1a" + delete);
                    // Only an error ends the pass here; 0 remaining lets the loop query again and
                    // stop on the empty result.
                    if (delete < 0) {
                        return;
                    }
                    continue;
                }

                // Saved before the send, so the attempt is counted even if the request never
                // completes.
                slsEntity.setCount(++count);
                synchronized (mSlsDataAdapter) {
                    mSlsDataAdapter.update(slsEntity);
                }

                SlsLog.e("SlsMessages", "\u6821\u9a8c\u901a\u8fc7\uff0c\u5f00\u59cb\u4e0a\u62a5:" + id + "  \u5df2\u4e0a\u62a5\u6b21\u6570\uff1a" + count);
                final ISlsHttp slsHttp = SlsManager.getInstance().getSlsHttp();
                String data = SlsUtil.assembleData(SlsManager.getInstance().getServerUrl(), slsEntity.getData());
                boolean success = slsHttp.get(data);
                if (success) {
                    SlsLog.e("SlsMessages", "\u4e0a\u62a5\u6210\u529f\uff0c\u5220\u9664:" + id);
                    synchronized (mSlsDataAdapter) {
                        delete = mSlsDataAdapter.delete(id);
                    }
                    // 0 means the table is now empty and -1 an error; either ends the pass.
                    if (delete <= 0) {
                        return;
                    }
                } else {
                    SlsLog.e("SlsMessages", "\u4e0a\u62a5\u5931\u8d25:" + id + "  \u5df2\u4e0a\u62a5\u6b21\u6570\uff1a" + count);
                    // count already holds the incremented value, so this is the second failed
                    // attempt.
                    if (count > 1) {
                        synchronized (mSlsDataAdapter) {
                            delete = mSlsDataAdapter.delete(id);
                        }
                        SlsLog.e("SlsMessages", "\u5df2\u7ecf\u4e0a\u62a5\u8d85\u8fc72\u6b21\u5220\u9664\uff0c\u5269\u4f59\uff1a" + delete);
                        if (delete < 0) {
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isUpLoading = false;
            SlsLog.e("SlsMessages", "sendData \u7ed3\u675f--------------");
        }
    }

    /**
     * Owns a HandlerThread started in the constructor, whose looper runs posted messages in order.
     */
    private class Worker {
        private final Object mHandlerLock = new Object();
        private Handler mHandler;

        Worker() {
            final HandlerThread thread = new HandlerThread("com.ixbevia.unique.feature.sls.SlsMessages.Worker", 1);
            thread.start();
            mHandler = new AnalyticsMessageHandler(thread.getLooper());
        }

        void runMessage(Message msg) {
            synchronized (mHandlerLock) {
                if (mHandler == null) {
                    return;
                }

                SlsLog.e("Worker", "sendMessage");

                mHandler.sendMessage(msg);
            }
        }

        /**
         * Posts after delay milliseconds, only if no message with the same what code is already
         * waiting.
         */
        public void runMessageOnce(Message msg, long delay) {
            synchronized (mHandlerLock) {
                if (mHandler == null) return;
                if (mHandler.hasMessages(msg.what)) return;

                SlsLog.e("Worker", "sendMessage delay:" + delay);
                mHandler.sendMessageDelayed(msg, delay);
            }
        }

        private class AnalyticsMessageHandler extends Handler {
            AnalyticsMessageHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message msg) {
                try {
                    // Only code 3 does work; exceptions are caught so the looper thread keeps
                    // running.
                    if (msg.what == 3) {
                        SlsLog.e("AnalyticsMessageHandler", "handleMessage sendData");
                        sendData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
