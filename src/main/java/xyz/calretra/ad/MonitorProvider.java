package xyz.calretra.ad;

/**
 * Owner of a monitor.
 */
public interface MonitorProvider {
    /**
     * The monitor this owner holds for its ad view.
     */
    MonitorBase getMonitor();
}
