/*
 * Generic monitor callback whose attach by default just delivers the monitor to onMonitorUpdated.
 */
package xyz.calretra.ad;

public interface MonitorCallback<T extends MonitorBase> {
    void onMonitorUpdated(T monitor);

    default void attach(T monitor) {
        onMonitorUpdated(monitor);
    }
}
