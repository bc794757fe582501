/*
 * Declares the event-reporting loader: request events, timed events, and start.
 */
package xyz.calretra.ad;

public interface AdLoader2 {

    void reportRequestEvent(AdRequest request, AdRequestContext context);
    void reportTimedEvent(AdRequest request, TimedModel timedModel);
    void start();
}
