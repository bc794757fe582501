package xyz.calretra.ad;

/**
 * An event whose report follows the display's report rules.
 */
public interface ReportEvent extends EventType {
}
