/*
 * Contract for sending analytics events. Queues are set up per report tag from config models, and
 * single events go out in real time. Stored history is sent on a repeating schedule, and a list of
 * crash events is sent in one call.
 */
package xyz.calretra.common.v2.analyse.publish;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;

/**
 * 统计日志上报
 */
public interface IEventAnalyser {

    /**
     * 按配置建立reportTag下的上报队列，同一个reportTag只建立一次
     */
    void initializeQueueLinked(List<IEventConfigModel> configEventModel, String reportTag);

    void reportRealtimeEvent(IBaseEventReportModel reportModel, String reportTag);

    /**
     * 周期上报数据库中的历史日志
     */
    void scheduleHistoryEvent(long initialDelay, long period, TimeUnit unit);

    void reportCrashEvent(List<IBaseEventReportModel> crashReportList, String reportTag);
}
