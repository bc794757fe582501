/*
 * Polls an ad view's on-screen coverage every 100 ms and reports visibility changes and a one-time
 * exposure to an attached listener. startTracking schedules CoverageChecker, which flips viewState
 * between paused and resumed at a fixed threshold of 10. It reports shown or pause only when that
 * state changes. Separately, the first tick that meets the report model's exposure area fires
 * recognize and then exposure, and the exposed flag stops them from repeating. setReportModel must
 * be called before tracking or getValue, and events go nowhere until setPresenter.
 */
package xyz.calretra.ad;

import android.view.View;

import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.thread.pool.IRemoveAbleScheduledTask;

public class ViewExposureTracker implements AdComponent<AdEventListener, ReportModel, View>, ValueProvider {

    private AdEventListener presenter;

    private ScheduledTracker tracker;

    private final View trackedView;
    private final String trackerTag;

    /**
     * Starts paused, so the first covered tick reports AD_VIEW_SHOWN, while a view that is never
     * visible never reports a pause.
     */
    private ViewState viewState = ViewState.VIEW_PAUSE;
    /**
     * Set by the checker and never reset in this class, so exposure fires at most once per tracker
     * instance, even across restarts.
     */
    private boolean exposed;
    private ReportModel reportModel;

    public ViewExposureTracker(View tackedView, String tag) {
        this.trackedView = tackedView;
        this.trackerTag = tag;
    }

    public void startTracking() {
        // Each call builds a fresh task and replaces the field, so stopTracking only reaches the
        // most recent one.
        this.tracker = new ScheduledTracker(new CoverageChecker(), trackerTag);
        tracker.start();
    }

    public void stopTracking() {
        if (null != tracker) {
            tracker.stop();
        }
    }

    public void setReportModel(ReportModel reportModel) {
        this.reportModel = reportModel;
    }

    @Override
    public int getValue() {
        // Gives 1 when the view currently meets the report's exposure area and 0 otherwise; it
        // reads reportModel, so that must be set first.
        int exposureVisibility = reportModel.getExposureArea();
        boolean exposure = ScreenUtil.Calculate.checkViewVisibilityCoverage(trackedView, exposureVisibility);
        return exposure ? 1 : 0;
    }

    private class CoverageChecker implements Runnable {
        @Override
        public void run() {
            // The shown/pause threshold is fixed at 10 and independent of the exposure area. For
            // example, a view at 10 that stays below an area of 50 reports shown but never
            // exposure.
            if (ScreenUtil.Calculate.checkViewVisibilityCoverage(trackedView, 10)) {
                if (viewState == ViewState.VIEW_PAUSE) {
                    onEvent(AdEventListener.ExposureEvent.AD_VIEW_SHOWN, trackedView);
                }
                viewState = ViewState.VIEW_RESUME;
            } else {
                if (viewState == ViewState.VIEW_RESUME) {
                    onEvent(AdEventListener.ExposureEvent.AD_VIEW_PAUSE, trackedView);
                }
                viewState = ViewState.VIEW_PAUSE;
            }

            // Recognize and exposure fire once, on the first tick that coverage meets the report's
            // exposure area.
            int exposureVisibility = reportModel.getExposureArea();
            if (!exposed && ScreenUtil.Calculate.checkViewVisibilityCoverage(trackedView, exposureVisibility)) {
                exposed = true;
                onEvent(AdEventListener.ExposureEvent.ADN_RECOGNIZE, trackedView);
                onEvent(AdEventListener.ExposureEvent.AD_EXPOSURE, trackedView);
            }
        }
    }

    /**
     * Drops every event until setPresenter is called; each known event maps to one listener call,
     * and any other event is ignored.
     */
    public void onEvent(AdEvent event, View adComponent) {
        if (presenter == null) {
            return;
        }

        // AD_EXPOSURE and AD_VIEW_SHOWN use the same two-argument reportExposure, told apart only
        // by the event, while ADN_RECOGNIZE uses the view-only overload.
        if (event == AdEventListener.ExposureEvent.AD_EXPOSURE) {
            presenter.reportExposure(event, adComponent);
        }

        if (event == AdEventListener.ExposureEvent.ADN_RECOGNIZE) {
            presenter.reportExposure(adComponent);
        }

        if (event == AdEventListener.ExposureEvent.AD_VIEW_SHOWN) {
            presenter.reportExposure(event, adComponent);
        }

        if (event == AdEventListener.ExposureEvent.AD_VIEW_PAUSE) {
            presenter.reportPause(adComponent);
        }
    }

    @Override
    public void setPresenter(AdEventListener presenter) {
        this.presenter = presenter;
        this.presenter.attach(this);
    }

    /**
     * Wraps the removable scheduled task: it starts with no delay and repeats every 100 ms, so
     * visibility changes are seen within about a tenth of a second.
     */
    private final static class ScheduledTracker extends IRemoveAbleScheduledTask {

        public ScheduledTracker(Runnable runnable, String tag) {
            super(runnable, tag);
        }

        private void start() {
            startScheduled(0, 100, TimeUnit.MILLISECONDS);
        }

        private void stop() {
            stopScheduled();
        }
    }

    /**
     * Result of the last coverage check against the threshold of 10, kept so that only transitions
     * are reported.
     */
    private enum ViewState {
        VIEW_RESUME,
        VIEW_PAUSE
    }
}
