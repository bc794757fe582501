package xyz.calretra.ad;

/**
 * Common type of the monitors that observe an ad view and report its events.
 */
public interface MonitorBase {
}
