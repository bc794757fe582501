package xyz.calretra.ad;

/**
 * Event context of a tap on a download ad's information, naming the tab of the detail screen to
 * open.
 */
public interface DownloadAdEvent extends AdEventContext {

    String getWhereDetailActivityTab();

    /**
     * Called once the detail screen for this event has been opened.
     */
    void markDetailOpened();
}
