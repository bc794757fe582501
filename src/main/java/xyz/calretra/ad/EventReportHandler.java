/*
 * Decides whether a report event fires, based on the report rules of the bound display model.
 * bindDisplayModel stores the model's report section, which is null for a null model. report then
 * looks for the first rule whose type equals the event code.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.rule.RuleModel;
import xyz.calretra.common.v2.tool.collection.CollectionFetch;
import xyz.calretra.common.v2.tool.collection.ICollectionFetchCompare;

class EventReportHandler implements EventReportService{

    private ReportModel reportModel;
    private ReportModel extractReport(final DisplayModel displayModel) {
        return displayModel != null ? displayModel.getReport() : null;
    }
    @Override
    public void bindDisplayModel(DisplayModel displayModel) {
        reportModel = extractReport(displayModel);
    }

    @Override
    public void report(ReportEvent reportEvent, AdRequestContext adRequestContext, ReportCallback reportCallback) {
        if (reportModel != null && adRequestContext != null) {
            final List<RuleModel>ruleModels=reportModel.getRule();
            //外界请求参数已经配置，但没有触达阀值，不上报
            if(ruleModels!=null&&!ruleModels.isEmpty()){
                // Takes the first rule whose type equals the event code; a null rule or a null
                // event never matches.
                final RuleModel ruleModel=CollectionFetch.fetchFirstFromList(ruleModels, reportEvent, new ICollectionFetchCompare<RuleModel, ReportEvent>() {
                    @Override
                    public boolean fetch(RuleModel ruleModel, ReportEvent reportEvent) {
                        if(ruleModel!=null&&reportEvent!=null){
                            return ruleModel.getType()==reportEvent.getEventCode();
                        }
                        return false;
                    }
                });

                // With a matching rule, the event is reported and completed at the end only once
                // its interval has elapsed and it is sampled.
                if(ruleModel!=null){
                    // Returning here means neither callback runs, so the event is dropped and not
                    // deferred.
                    if(!isIntervalElapsed(ruleModel,adRequestContext))return;
                    if(!isSampled(ruleModel))return;
                }
            }
        }
        // Reached with no model, no context, no rules, no matching rule or a rule that passed:
        // report once and complete.
        reportCallback.onReport();
        reportCallback.onComplete();
    }


    private boolean isIntervalElapsed(RuleModel ruleModel,final AdRequestContext adRequestContext){
        // Compares the milliseconds since the request against the rule's exposure time. For
        // example, a request made 3000 ms ago with an exposure time of 5000 fails, and the event
        // is dropped.
        return (System.currentTimeMillis() - adRequestContext.getRequestTimeMillis()) >= ruleModel.getCalExposureTime();
    }

    private boolean isSampled(RuleModel ruleModel){
        // n is uniform over 0 to 99. The event passes when calRandomNum is 0 or when calRandomNum
        // is at least n+1, so 30 passes for n from 0 to 29 (about 30%), and 100 or more always
        // passes.
        final int n = (int) (Math.random() * 100);
        return ruleModel.getCalRandomNum() == 0 || ruleModel.getCalRandomNum() >= n + 1;
    }




}
