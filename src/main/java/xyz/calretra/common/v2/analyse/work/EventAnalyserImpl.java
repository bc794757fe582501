/*
 * Routes analytics events into per-tag chains of EventQueue, stores each accepted event as a
 * HistoryDbModel row, and uploads rows in batches, deleting them only after the server accepts
 * them. initializeQueueLinked must run for a tag before reportRealtimeEvent or reportCrashEvent
 * can deliver anything under that tag. Otherwise the event is logged and dropped. Real-time
 * batches flushed by a queue go to a shared thread pool, while scheduleHistoryEvent runs a
 * periodic task that prunes rows older than three days and resends the rest grouped by URL and
 * encryption pattern. Both paths share the same database operator and router.
 */
package xyz.calretra.common.v2.analyse.work;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.analyse.db.AnalyseDbHelper;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.conn.IBaseHttpResponse;
import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.persistent.db.IBaseDBOperator;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.IRemoveAbleScheduledTask;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.tool.date.DateUtil;

/**
 * 统计日志日志
 */
final class EventAnalyserImpl implements IEventAnalyser {

    private static final String TAG = "EventLoggerImpl";
    /* 默认失效时长 3 天*/
    private static final int DEFAULT_EXPIRE_DATABASE_DAY = 3;

    /**
     * Maps each report tag to its ordered chain. The first element is the head queue that receives
     * every event for that tag.
     */
    private final Map<String, LinkedList<EventQueue>> mQueuesMap;
    private final EventRouter mRouter;
    private final IBaseDBOperator mDatabaseOperator;
    private final String mApiKey;
    private final Context mContext;

    /**
     * Created on the first scheduleHistoryEvent call and reused afterwards, so each later call
     * restarts this same schedule.
     */
    private AnalyseDBHistorySchedule historySchedule;

    EventAnalyserImpl(Context context, String apiKey) {
        mContext = context;
        mApiKey = apiKey;
        mDatabaseOperator = new AnalyseDbHelper(context, apiKey);
        mRouter = new EventRouter(context, apiKey);
        mQueuesMap = new HashMap<>();
    }

    @Override
    public void initializeQueueLinked(List<IEventConfigModel> configEventModel, String reportTag) {
        // A null or empty config leaves the tag unregistered, so later reports for it are dropped.
        if (configEventModel == null || configEventModel.isEmpty()) {
            return;
        }
        SDKLog.d(TAG, "初始化统计日志队列...");
        // Locks on the class object, so every instance shares this lock with reportRealtimeEvent.
        synchronized (EventAnalyserImpl.class) {
            // Only the first call for a tag builds a chain. Later calls with the same tag are
            // ignored even if their config differs.
            if (!mQueuesMap.containsKey(reportTag)) {
                // Every queue in the chain shares this one listener. It inserts rows into this
                // instance's database and submits flushed batches to the thread pool.
                EventQueue.IQueueHandlerListener queueHandlerListener = new EventQueueListener();

                LinkedList<EventQueue> mQueues = new LinkedList<>();
                EventQueue current, lastQueue = null;

                //反转队列顺序，使用addFirst方法，就是顺序一致
                Collections.reverse(configEventModel);
                // Walking the reversed list, each new queue points to the one built just before
                // it, which is its successor in the original order. For example, config [A, B, C]
                // is walked as C, B, A: B.next is C, A.next is B, and addFirst leaves the list as
                // [A, B, C] with A at the head.
                for (IEventConfigModel model : configEventModel) {
                    current = new EventQueue(mApiKey);
                    current.setQueueListener(queueHandlerListener);

                    // initQueue has to run before any report reaches the queue, because
                    // reportRealtimeEvent uses the buffer it creates.
                    current.initQueue(model);

                    // 设置下一个队列
                    if (lastQueue != null) {
                        current.setNextQueue(lastQueue);
                    }
                    lastQueue = current;
                    mQueues.addFirst(current);

                }
                SDKLog.d(TAG, "记录上报队列 tag: " + reportTag);
                mQueuesMap.put(reportTag, mQueues);
            }
        }
    }

    @Override
    public void reportRealtimeEvent(IBaseEventReportModel reportModel, String reportTag) {
        SDKLog.d(TAG, "上报实时日志..." + reportModel.getEventCode());
        synchronized (EventAnalyserImpl.class) {
            if (mQueuesMap.get(reportTag) != null) {
                LinkedList<EventQueue> mQueues = mQueuesMap.get(reportTag);

                // Only the head is called here. It either claims the event or passes it down the
                // chain.
                if (mQueues != null && !mQueues.isEmpty() && mQueues.getFirst() != null) {
                    @SuppressWarnings("all")
                    IBaseEventReportModel newBaseEventReportModel = (IBaseEventReportModel) reportModel.deepCopy();
                    mQueues.getFirst().reportRealtimeEvent(newBaseEventReportModel);
                }
            } else {
                // An unknown tag means initializeQueueLinked was never called with a non-empty
                // config for it, so the event is discarded.
                SDKLog.e(TAG, "没有该tag下的上报队列, 理论上不应该发生...");
            }
        }
    }

    @Override
    public void scheduleHistoryEvent(long initialDelay, long period, TimeUnit unit) {
        SDKLog.d(TAG, "上报历史日志...");
        // An existing schedule is stopped before being restarted with the new timing. Otherwise
        // the task and its schedule are built once here.
        if (historySchedule != null) {
            historySchedule.stopSchedule();
        } else {
            // The history task shares the database operator and router with the real-time path.
            AnalyseDBHistoryTask historyTask = new AnalyseDBHistoryTask(mDatabaseOperator, mRouter);
            historySchedule = new AnalyseDBHistorySchedule(historyTask, mApiKey);
        }
        historySchedule.startSchedule(initialDelay, period, unit);
    }

    @Override
    public void reportCrashEvent(List<IBaseEventReportModel> crashReportList, String reportTag) {
        SDKLog.d(TAG, "上报崩溃日志...");
        if (crashReportList == null || crashReportList.isEmpty()) {
            return;
        }
        // Crash events go one by one through the same path as real-time events, so whichever queue
        // claims each code stores and batches it.
        for (IBaseEventReportModel model : crashReportList) {
            reportRealtimeEvent(model, reportTag);
        }
    }

    //=====================================Local======================================//

    private void insertEventToDb(HistoryDbModel insert) {
        // The id returned by insert is written back onto the model. AnalyseReportTask deletes by
        // that id after a successful upload, so the insert must happen before the row is added to
        // a batch.
        long insertID = mDatabaseOperator.insert(insert);
        insert.setPrimaryID(insertID);
    }

    //=====================================Inner model======================================//

    //========================Queue manager==========================//
    private class EventQueueListener implements EventQueue.IQueueHandlerListener {
        @Override
        public void insertToDb(HistoryDbModel insert) {
            insertEventToDb(insert);
        }

        @Override
        public void reportToServer(List<HistoryDbModel> reports) {
            // Flushed real-time batches run asynchronously on the pool obtained for this context
            // and key. History batches instead run inside the scheduled task.
            IBaseThreadPool threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(mContext, mApiKey);
            AnalyseReportTask analyseReportTask = new AnalyseReportTask(reports, mDatabaseOperator, mRouter);
            threadPool.executeAnalyseAsyncTask(analyseReportTask);
        }
    }

    /**
     * Exposes the base scheduled-task start and stop to the enclosing class.
     */
    private static class AnalyseDBHistorySchedule extends IRemoveAbleScheduledTask {

        public AnalyseDBHistorySchedule(Runnable task, String apiKey) {
            super(task, apiKey);
        }

        private void startSchedule(long initialDelay, long period, TimeUnit unit) {
            this.startScheduled(initialDelay, period, unit);
        }

        private void stopSchedule() {
            this.stopScheduled();
        }
    }

    private static class AnalyseDBHistoryTask implements Runnable {

        private final IBaseDBOperator mDB;
        private final EventRouter mRouter;

        private AnalyseDBHistoryTask(IBaseDBOperator db, EventRouter router) {
            mRouter = router;
            mDB = db;
        }

        /**
         * Expired rows are deleted before the query, so they are never resent.
         */
        @Override
        public void run() {
            //删除过期数据
            deleteExpiredData();
            //查询历史日志
            List<HistoryDbModel> reports = queryHistoryFromDB();
            if (reports != null && !reports.isEmpty()) {
                // Rows are grouped by URL and encryption pattern, so each batch shares them.
                Map<String, List<HistoryDbModel>> groups = new LinkedHashMap<>();
                for (HistoryDbModel report : reports) {
                    // The key joins URL and encryption pattern with a newline, and LinkedHashMap
                    // keeps groups in first-seen order. With rows oldest first, A(u1,e1),
                    // B(u2,e1), C(u1,e1) give the batches [A, C] and then [B].
                    String key = report.getUrl() + "\n" + report.getEncrypt();
                    List<HistoryDbModel> group = groups.get(key);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(key, group);
                    }
                    group.add(report);
                }
                for (List<HistoryDbModel> group : groups.values()) {
                    AnalyseReportTask task = new AnalyseReportTask(group, mDB, mRouter);
                    // run is called directly, so each batch is handed to the router on the
                    // scheduler's thread rather than through the pool.
                    task.run();
                }
            }
        }


        private void deleteExpiredData() {
            if (mDB != null) {
                // The cutoff is the millisecond timestamp three days back. Rows whose storeTime is
                // less than it are deleted.
                long timeStampDb = DateUtil.getTimeMillisBeforeDay(DEFAULT_EXPIRE_DATABASE_DAY);
                int delete = mDB.deleteLessThenWhere(HistoryDbModel.class, HistoryDbModel.COLUMN_STORE_TIME, timeStampDb + "");
                SDKLog.d(TAG, "删除过期的日志... 共计: " + delete);
            }
        }

        private List<HistoryDbModel> queryHistoryFromDB() {
            List<HistoryDbModel> reports = null;
            if (mDB != null) {
                // Rows come back ordered by storeTime ascending. A null result is treated by run
                // as nothing to send.
                reports = mDB.query(HistoryDbModel.class, mDB.getOrderByAsc(HistoryDbModel.COLUMN_STORE_TIME));
                SDKLog.d(TAG, "从数据库查询数据..." + (reports != null ? reports.size() : " 历史数据为空..."));
            }
            return reports;
        }
    }

    /**
     * Posts one batch and deletes its rows by primary id only on success. A failed batch stays in
     * the database, where a later history run can pick it up again.
     */
    private static class AnalyseReportTask implements Runnable {

        private final IBaseDBOperator mDB;
        private final EventRouter mRouter;
        private final List<HistoryDbModel> mReports;

        private AnalyseReportTask(List<HistoryDbModel> reports, IBaseDBOperator db, EventRouter router) {
            mReports = reports;
            mDB = db;
            mRouter = router;
        }

        @Override
        public void run() {
            //发送成功之后删除数据库对应的数据
            sendHttpReport(mReports);
        }

        private void sendHttpReport(List<HistoryDbModel> reports) {
            if (reports != null && !reports.isEmpty()) {
                // The URL and pattern come from the first row only, so every row in the list must
                // share them. History batches are grouped that way, and a real-time batch comes
                // from one queue whose config supplies both.
                HistoryDbModel historyDbModel = reports.get(0);
                String url = historyDbModel.getUrl();
                String encryptPatten = historyDbModel.getEncrypt();

                // One id is captured per row in list order, so the callback deletes exactly the
                // rows that were posted.
                long[] deletePrimaryIDs = new long[reports.size()];
                for (int i = 0; i < reports.size(); i++) {
                    HistoryDbModel item = reports.get(i);
                    long primaryID = item.getPrimaryID();
                    deletePrimaryIDs[i] = primaryID;
                }
                DeleteBySuccessCallback callback = new DeleteBySuccessCallback(deletePrimaryIDs);
                mRouter.postEvent(url, encryptPatten, reports, callback);
            }
        }

        private class DeleteBySuccessCallback implements IBaseHttpResponseCallback {
            private final long[] mDeletePrimaryIDs;

            private DeleteBySuccessCallback(long[] deletePrimaryIDs) {
                mDeletePrimaryIDs = deletePrimaryIDs;
            }

            private void deleteFromDb(long[] deletePrimaryIDs) {
                if (mDB != null) {
                    mDB.deleteInPrimaryKey(HistoryDbModel.class, deletePrimaryIDs);
                }
            }

            @Override
            public void successCallback(IBaseHttpResponse result) {
                // Deletion happens only here, after the server reports success.
                deleteFromDb(mDeletePrimaryIDs);
            }

            @Override
            public void failCallback(IHttpRequestError error) {
                // A failure only logs, and the rows remain stored.
                SDKLog.e(TAG, "上报失败..." + error.getErrorCode() + " " + error.getErrorMessage());
            }
        }
    }
}
