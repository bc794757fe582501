package xyz.calretra.ad;

import android.view.View;

/**
 * Told about what a {@link ViewMonitor} sees of its view.
 */
public interface ViewListener {

    void onMonitorAttached(ViewMonitor monitor);

    void onViewAttached(View view);

    /**
     * ViewMonitor calls onEventFinished right after this, once per exposure.
     */
    void onEventTriggered(EventType type, View view);

    void onEventFinished(EventType type, View view);

    void onViewDetached(View view);
}
