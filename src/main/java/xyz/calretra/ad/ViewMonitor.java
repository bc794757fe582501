/*
 * start schedules a check every 100 ms, tagged with the space id, and stop cancels it. Each check
 * asks ScreenUtil whether enough of the view is visible for the report model's exposure area. The
 * first time it is, the exposed flag is set and the listener gets a triggered exposure event and
 * then a finished one. After that, checks return at once and start refuses to run again. Setting a
 * listener tells it about this monitor straight away.
 */
package xyz.calretra.ad;

import android.view.View;

import java.util.concurrent.TimeUnit;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.report.ReportModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.thread.pool.IRemoveAbleScheduledTask;

/**
 * Watches the ad's root view while it is started and reports one exposure when the share of the
 * view on screen reaches the report model's exposure area.
 */
public class ViewMonitor implements MonitorBase {

    private final View view;
    private final String spaceId;
    private ReportModel reportModel;
    private ViewListener listener;
    private CheckTask task;
    private boolean exposed;

    public ViewMonitor(View view, String spaceId) {
        this.view = view;
        this.spaceId = spaceId;
    }

    public void setReportModel(ReportModel reportModel) {
        this.reportModel = reportModel;
    }

    public void setListener(ViewListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onMonitorAttached(this);
        }
    }

    public void start() {
        // Needs a report model and no running task, so repeated start calls schedule only once.
        if (task != null || reportModel == null || exposed) {
            return;
        }
        if (listener != null) {
            listener.onViewAttached(view);
        }
        task = new CheckTask(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, "ViewMonitor_" + spaceId);
        task.startScheduled(0, 100, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (task == null) {
            return;
        }
        task.stopScheduled();
        // Cleared so that a later start can schedule again.
        task = null;
        if (listener != null) {
            listener.onViewDetached(view);
        }
    }

    private void check() {
        if (exposed || reportModel == null) {
            return;
        }
        if (ScreenUtil.Calculate.checkViewVisibilityCoverage(view, reportModel.getExposureArea())) {
            exposed = true;
            // Read once so both events reach the same listener even if setListener runs in the
            // meantime.
            ViewListener l = listener;
            if (l != null) {
                l.onEventTriggered(AdEventListener.ExposureEvent.AD_EXPOSURE, view);
                l.onEventFinished(AdEventListener.ExposureEvent.AD_EXPOSURE, view);
            }
        }
    }

    private static final class CheckTask extends IRemoveAbleScheduledTask {
        private CheckTask(Runnable runnable, String tag) {
            super(runnable, tag);
        }
    }
}
