package xyz.calretra.ad;

/**
 * Runs the report of an event once the report rules allow it.
 */
public interface ReportCallback {
    /**
     * Sends the event's report once the report rules allow it.
     */
    void onReport();

    void onComplete();
}
