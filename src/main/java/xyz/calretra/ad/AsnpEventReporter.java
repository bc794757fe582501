/*
 * Drives event reporting for one ad position. start requests the position's config, and when a
 * non-null config arrives it does three things in order: it sets up the analyser's queue with the
 * config's event definitions and event MD5, sends stored crash logs as crash events, then
 * schedules history-event uploads. Timed and request events skip this path and go straight to the
 * analyser as realtime events. All reporting goes through the one analyser looked up per context
 * and position in the constructor.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;
import xyz.calretra.common.v2.analyse.model.IBaseEventReportModel;
import xyz.calretra.common.v2.analyse.publish.CommonAnalyserManager;
import xyz.calretra.common.v2.analyse.publish.IEventAnalyser;
import xyz.calretra.common.v2.analyse.publish.IEventConfigModel;
import xyz.calretra.common.v2.log.SDKLog;

/**
 * ASNP 事件上报器。
 * <p>
 * 配置返回后初始化事件上报队列、上报历史崩溃日志，并定时上报历史事件；
 * 实时事件通过 {@link IEventAnalyser} 上报。
 */
public final class AsnpEventReporter implements AdLoader2 {

    private final IEventAnalyser eventAnalyser;
    private final Context appContext;
    private final String posId;

    /**
     * Only the application context is kept, so a short-lived caller context is not retained by the
     * reporter.
     */
    AsnpEventReporter(Context context, String posId) {
        this.appContext = context.getApplicationContext();
        this.posId = posId;
        this.eventAnalyser = CommonAnalyserManager.getInstance().getOrCreateImplement(context, posId);
    }

    @Override
    public void start() {
        AdInstanceManager.getInstance().getOrCreateImplement(appContext, posId).requestConfig(new ConfigResultCallback() {
            @Override
            public void onConfigResult(ConfigResponseModel configResp, ConfigManager.Status jsonFrom, boolean isFirstRequest) {
                // A null config skips all setup, so that callback brings no queue setup, no crash
                // upload and no history schedule.
                if (configResp != null) {
                    // Queue setup comes first; the crash events sent next carry the same event
                    // MD5.
                    eventAnalyser.initializeQueueLinked(extractEventConfigs(configResp), configResp.getEventMd5());
                    reportCrashLogs(configResp.getEventMd5());
                    // Initial delay 0 and period 5 in MINUTES: history events are uploaded at once
                    // and then every five minutes.
                    scheduleHistory(0, 5, TimeUnit.MINUTES);
                }
            }
        });
    }

    /**
     * Returns a copy of the config's event list, or null when statistics are missing or the list
     * is null or empty; the raw list is copied into the typed list unchecked.
     */
    private List<IEventConfigModel> extractEventConfigs(ConfigResponseModel configResp) {
        if (configResp != null && configResp.getStatistics() != null) {
            List models = configResp.getStatistics().getEvents();
            if (models != null && !models.isEmpty()) {
                return new ArrayList<>(models);
            }
        }
        return null;
    }

    private void reportCrashLogs(String eventMd5) {
        // Each stored crash log becomes one crash event with the crash event code, and nothing is
        // sent when the store returns null or an empty list.
        List<CrashLog> crashLogs = CrashLogStore.loadCrashLogs(appContext, posId);
        SDKLog.d("ASNPEvertReporter", "上报历史崩溃日志..." + (crashLogs != null ? crashLogs.size() : " null "));
        if (crashLogs != null && !crashLogs.isEmpty()) {
            List<IBaseEventReportModel> crashEvents = new ArrayList<>();
            for (CrashLog crashLog : crashLogs) {
                crashEvents.add(EventModelFactory.createCrashEvent(appContext, posId, AdRequest.EVENT_REPORT_CRASH_CODE, crashLog));
            }
            reportCrashEvents(crashEvents, eventMd5);
        }
    }

    public void scheduleHistory(long initialDelay, long period, TimeUnit timeUnit) {
        if (eventAnalyser != null) {
            eventAnalyser.scheduleHistoryEvent(initialDelay, period, timeUnit);
        }
    }

    private void reportCrashEvents(List<IBaseEventReportModel> crashEvents, String md5) {
        if (eventAnalyser != null) {
            eventAnalyser.reportCrashEvent(crashEvents, md5);
        }
    }

    @Override
    public void reportTimedEvent(AdRequest adRequest, TimedModel timedModel) {
        if (this.eventAnalyser != null) {
            IBaseEventReportModel eventModel = EventModelFactory.createTimedEvent(appContext, posId, adRequest, timedModel);
            // The timed model's data travels with the event as the second argument.
            eventAnalyser.reportRealtimeEvent(eventModel, timedModel.getData());
        }
    }

    @Override
    public void reportRequestEvent(AdRequest adRequest, AdRequestContext adRequestContext) {
        if (eventAnalyser != null) {
            IBaseEventReportModel eventModel = EventModelFactory.createRequestEvent(appContext, posId, adRequest, adRequestContext);
            // For request events the bid ID is passed as the second argument instead.
            eventAnalyser.reportRealtimeEvent(eventModel, adRequestContext.getBidId());
        }
    }

}
