/*
 * Schedules tracking requests for ad events. setDisplayModel supplies the event URL list and the
 * report rules; scheduleReports picks every EventModel whose type equals the event's code,
 * computes a delay from the first matching rule, and hands one ReportTask per URL to the space's
 * thread pool. A click stores its delay in the request context's layoutType and attaches a
 * callback that sets it to -1 once the request runs; events with a higher code use a positive
 * stored value as their minimum delay. Each task expands its URL's macros through an
 * InteractiveMacroModel and sends GET or POST through RequestService.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.event.EventModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.conn.IBaseSimpleRequest;
import xyz.calretra.common.v2.conn.http.RequestMethod;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;
import xyz.calretra.common.v2.tool.str.RegexUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

 final class EventReporter {
    private List<EventModel> eventModels;
    private ReportModel reportModel;
    /**
     * Set only by a non-null display model and never reset.
     */
    private boolean ready = false;
    private Context context;
    private String spaceId;
    private final IBaseSimpleRequest simpleRequest;

    EventReporter(Context context, String spaceId) {
        this.context = context;
        this.spaceId = spaceId;
        simpleRequest = new IBaseSimpleRequest(this.context, this.spaceId,true);

    }

    /**
     * Returns null when no events are loaded; otherwise the list of entries whose type equals the
     * event code, which may be empty.
     */
    private List<EventModel> findEvents(EventType eventType) {
        // 从eventModels中查找并返回所有匹配eventType的EventModel对象列表
        List<EventModel> foundEvents;
        if (eventModels == null || eventModels.isEmpty()) {
            return null;
        }
        ICollectionFetchCompare<EventModel, EventType> eventTypeICollectionFetchCompare = new ICollectionFetchCompare<EventModel, EventType>() {
            @Override
            public boolean fetch(EventModel eventModel, EventType eventType) {
                if (null == eventModel || null == eventType) {
                    return false;
                }
                return eventModel.getType() == eventType.getEventCode();
            }
        };
        foundEvents = CollectionFetch.fetchAllFromList(eventModels,eventType, eventTypeICollectionFetchCompare);
        return foundEvents;
    }

    /**
     * A null model is ignored and earlier state kept; a non-null one replaces both the rules and
     * the events, even if either is null.
     */
    public void setDisplayModel(DisplayModel displayModel) {
        if(displayModel == null){
            return;
        }
        reportModel = displayModel.getReport();
        eventModels = displayModel.getEvents();
        ready = true;
    }

    boolean isReady(){
        return ready;
    }

    public void scheduleReports(EventType eventType, AdRequestContext adRequestContext) {

        List<EventModel> events = findEvents(eventType);

        if (events == null||events.isEmpty()) {
            return;
        }

        IBaseThreadPool i_baseThreadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, spaceId);

        int schedulingDelay = computeDelay(eventType);

        // A click writes its own delay into the shared context so later events can wait at least
        // as long.
        if(eventType == AdPresenter.PresenterEventType.AD_CLICK){
            applyDelay(adRequestContext,schedulingDelay);
        }

        // Example: a click scheduled with 300 ms stores 300; a later higher-code event computed at
        // 100 ms is raised to 300. Once the click request has run, the callback stores -1, the
        // positive check fails and 100 stands.
        if(eventType.getEventCode() > AdPresenter.PresenterEventType.AD_CLICK.getEventCode()){
            if(adRequestContext != null){
                int maxDelay = adRequestContext.getLayoutType();
                if(maxDelay > 0 && schedulingDelay < maxDelay){
                    schedulingDelay = maxDelay;
                }
            }
        }

        for (EventModel eventModel : events) {
            // Each task gets a deep copy so its macros reflect the context at scheduling time; a
            // null context is passed on as null.
            ReportTask reportTask = new ReportTask(this.context,this.spaceId,eventModel.getUrl(),eventModel.getMethod(), eventType,adRequestContext == null ? null : adRequestContext.deepCopy());
            // The callback holds the original context, not the copy, so onComplete resets the
            // value later events read.
            if(eventType == AdPresenter.PresenterEventType.AD_CLICK){
                reportTask.setCallback(new ReportCallback(adRequestContext));
            }
            i_baseThreadPool.scheduleAsyncTask(reportTask,schedulingDelay, TimeUnit.MILLISECONDS);
        }
    }

    private void applyDelay(AdRequestContext adRequestContext, int schedulingDelay) {
        if(adRequestContext != null){
            adRequestContext.setLayoutType(schedulingDelay);
        }
    }

    /**
     * Adds the first matching rule's fixed repDelay to a random extra of 1 to repRandomDelay.
     * Example: repDelay "200" and repRandomDelay 50 give 200 + (0..49 + 1), i.e. 201 to 250 ms; no
     * rule list or no match gives 0.
     */
    private int computeDelay(EventType eventType) {
        int delayMillSeconds = 0;

        if(null == reportModel){
            return delayMillSeconds;
        }
        List<RuleModel> ruleModelList = this.reportModel.getRule();//从reportModel查找出一个RuleModel对象列表

        if (null == ruleModelList) {
            return delayMillSeconds;
        }

        //从ruleModelList里查找匹配eventType的RuleModel
        RuleModel foundRule;
        ICollectionFetchCompare<RuleModel, EventType> eventTypeICollectionFetchCompare = new ICollectionFetchCompare<RuleModel, EventType>() {
            @Override
            public boolean fetch(RuleModel ruleModel, EventType eventType) {
                if (null == ruleModel || null == eventType) {
                    return false;
                }
                return eventType.getEventCode() == ruleModel.getType();
            }
        };
        foundRule = CollectionFetch.fetchFirstFromList(ruleModelList, eventType, eventTypeICollectionFetchCompare);
        if(foundRule != null){
            String repDelay = foundRule.getRepDelay();
            if(!TextUtils.isEmpty(repDelay)){
                delayMillSeconds = delayMillSeconds + StringUtil.parseInt(repDelay);
            }
            int rep_RandomDelay = foundRule.getRepRandomDelay();
            if(rep_RandomDelay > 0){
                int delay_rand = (int)(Math.random()*rep_RandomDelay)+1;
                delayMillSeconds += delay_rand ;
            }

        }

        return delayMillSeconds;
    }

    /**
     * Runs after a click report so the click's stored delay stops holding back later events.
     */
    private static class ReportCallback {
        private final AdRequestContext adCallback;

        private ReportCallback(AdRequestContext adCallback) {
            this.adCallback = adCallback;
        }

        private void onComplete() {
            if(adCallback != null){
                // -1 fails the positive check in scheduleReports, so no minimum delay applies
                // afterwards.
                adCallback.setLayoutType(-1);
            }

        }
    }

    /**
     * The macro model is built in the constructor, so values such as the timestamp reflect
     * scheduling time rather than sending time.
     */
    private static class ReportTask implements Runnable {

        private final InteractiveMacroModel macroModel;
        private final String url;
        private final RequestService requester;
        private final RequestMethod method;
        private ReportCallback callback;

        private ReportTask(Context context, String spaceId, String url, int methodEventCode, EventType eventType, AdRequestContext adCallback) {
            this.macroModel = MacroModelFactory.create(context, eventType, adCallback);
            this.url = url;
            // Method code 0 means GET; any other code means POST.
            this.method =  (methodEventCode==0?RequestMethod.GET:RequestMethod.POST);
            requester = RequestManager.getInstance().getOrCreateImplement(context, spaceId);
        }

        private void setCallback(ReportCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            String newUrl = RegexUtil.replaceMacros(url, macroModel.getMacrosReplaceMap());
            if(RequestMethod.POST == method){
                // A POST URL is split at its first '?': the part before is the endpoint and the
                // rest the form body. A URL without '?' makes substring(0, -1) throw.
                String formUrl = newUrl.substring(0, newUrl.indexOf("?"));
                String formData = newUrl.substring(newUrl.indexOf("?") + 1);
                requester.post(formUrl, formData, null);
            } else {
                requester.get(newUrl, null);
            }
            // The callback runs on the pool thread after the get or post call returns.
            ReportCallback reportCallback = this.callback;
            if(reportCallback != null){
                reportCallback.onComplete();
            }
        }

    }

}
