package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;

/**
 * Applies the report rules of a display to its events.
 */
public interface EventReportService {
    void bindDisplayModel(DisplayModel displayModel);

    /**
     * Reports one event under the rules of the bound display; the outcome goes to reportCallback.
     */
    void report(ReportEvent reportEvent, AdRequestContext adRequestContext, ReportCallback reportCallback);
}
