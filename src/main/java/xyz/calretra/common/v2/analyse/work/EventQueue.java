/*
 * Forms one link in a chain that claims events whose code is in its configured code list and
 * passes every other event to the next queue. A claimed event is rendered into a HistoryDbModel
 * from the configured macros template, URL and encryption pattern, written to the database through
 * the listener, and then buffered. When the buffer flushes by count or by wait time, the batch
 * goes to the listener's reportToServer. setQueueListener and initQueue must be called before
 * reportRealtimeEvent.
 */
package xyz.calretra.common.v2.analyse.work;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.tool.str.RegexUtil;

public class EventQueue {
    private final String mApiKey;

    private IEventConfigModel mEventModel;

    private IQueueHandlerListener mQueueListener;
    private final PollListener mPollListener;
    /**
     * Created by initQueue. reportRealtimeEvent dereferences it, so initQueue must come first.
     */
    private PollByLimitOrWaitTimeList<HistoryDbModel> realTimeEventList;
    private EventQueue mNextQueue;

    /**
     * Description: 设置下一个队列
     * @param nextQueue 下一个队列
     */
    void setNextQueue(EventQueue nextQueue) {
        this.mNextQueue = nextQueue;
    }

    /**
     * Description: 设置监听者,用来接收插入数据库和上报给服务侧的回调
     * @param queueListener 监听者
     */
    void setQueueListener(IQueueHandlerListener queueListener) {
        this.mQueueListener = queueListener;
    }

    /**
     * Description: 队列数据初始化
     * @param configEventModel 队列配置参数
     */
    void initQueue(IEventConfigModel configEventModel) {
        this.mEventModel = configEventModel;
        String timeoutStr = configEventModel.getTime();
        long timeoutMillis = 0;
        try {
            // getTime is parsed as the buffer's maximum wait in milliseconds: "5000" gives 5000,
            // while a null or non-numeric value throws NumberFormatException and falls back to 0.
            timeoutMillis = Long.parseLong(timeoutStr);
        } catch (NumberFormatException ignore) {
            // 解析失败时使用 0
        }

        // getCount is the flush size. The buffer turns a zero or negative count into 1, which
        // flushes on every add.
        realTimeEventList = new PollByLimitOrWaitTimeList<>(configEventModel.getCount(), timeoutMillis);
    }

    /**
     * local model to match the event code
     */

    private boolean canHandleEvent(IBaseEventReportModel reportModel) {
        // An event is claimed only when its code is in a non-empty code list. Otherwise it moves
        // down the chain.
        return mEventModel != null && mEventModel.getCodes() != null && !mEventModel.getCodes().isEmpty() && mEventModel.getCodes().contains(reportModel.getEventCode());
    }

    private void dispatchRealtimeEventToNext(IBaseEventReportModel realtimeEvent) {
        // The last queue has no successor, so an event no queue claims is dropped here.
        if (mNextQueue != null) {
            mNextQueue.reportRealtimeEvent(realtimeEvent);
        }
    }

    void reportRealtimeEvent(IBaseEventReportModel realtimeEvent) {
        // Binding the poll listener on every report makes sure the buffer can call back into this
        // queue before the first add triggers a flush.
        realTimeEventList.setSizeListener(mPollListener);
        if (canHandleEvent(realtimeEvent)) {
            HistoryDbModel insertDbModel = mappingDbModel(realtimeEvent);
            // A null row, caused by an empty template or URL, means the claimed event is neither
            // stored nor passed on.
            if (insertDbModel != null) {
                // The insert runs before buffering so the row already has its database id when a
                // flush hands it to the reporter.
                callbackInsert(insertDbModel);
                realTimeEventList.add(insertDbModel);
            }
        } else {
            dispatchRealtimeEventToNext(realtimeEvent);
        }
    }

    private void callbackInsert(HistoryDbModel insertDbModel) {
        if (mQueueListener != null) {
            mQueueListener.insertToDb(insertDbModel);
        }
    }

    private void callbackReport(List<HistoryDbModel> reports) {
        if (mQueueListener != null) {
            mQueueListener.reportToServer(reports);
        }
    }

    private HistoryDbModel mappingDbModel(IBaseEventReportModel realtimeEvent) {
        String macros = this.mEventModel.getMacros();
        String reportUrl = this.mEventModel.getUploadURL();
        String encrypt = this.mEventModel.getAcceptEncrypt();

        if (TextUtils.isEmpty(macros) || TextUtils.isEmpty(reportUrl)) {
            return null;
        } else {
            HistoryDbModel historyDbModel = new HistoryDbModel();
            Map<String, String> macrosReplaceMap = realtimeEvent.getMacrosReplaceMap(); //需要确保 存在 macros
            historyDbModel.setUrl(reportUrl);
            historyDbModel.setEncrypt(encrypt);
            historyDbModel.setApiKey(mApiKey);
            // Store time is the current epoch milliseconds. History pruning and ordering read it.
            historyDbModel.setStoreTime(System.currentTimeMillis());
            // The event's replacement map fills the placeholders in the configured template, and
            // the result becomes the row's payload.
            String replace = RegexUtil.replaceMacros(macros, macrosReplaceMap);
            historyDbModel.setMacros(replace);
            return historyDbModel;
        }
    }

    EventQueue(String apiKey) {
        mApiKey = apiKey;
        mPollListener = new PollListener();
    }

    //=====================================Inner impl======================================//

    private class PollListener implements PollByLimitOrWaitTimeList.PollListener {

        @Override
        public void onListPoll(List poll) {
            callbackReport(poll);
        }
    }

    //=====================================Listener======================================//

    interface IQueueHandlerListener {

        void insertToDb(HistoryDbModel insert);

        void reportToServer(List<HistoryDbModel> reports);
    }
}
