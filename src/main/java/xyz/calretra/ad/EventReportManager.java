/*
 * Singleton manager whose createNewImpl, called through the IAbstractManager base, returns a new
 * EventReportHandler each time.
 */
package xyz.calretra.ad;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class EventReportManager extends IAbstractManager<EventReportService> {


    private EventReportManager() {
        // The holder creates the instance on the first getInstance, so any later construction
        // throws.
        if (EventReportManager.SingletonHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public static EventReportManager getInstance() {
        return EventReportManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static EventReportManager instance = new EventReportManager();
    }

    @Override
    protected EventReportService createNewImpl(Context context, String sdkKey) {
        return new EventReportHandler();
    }
}
