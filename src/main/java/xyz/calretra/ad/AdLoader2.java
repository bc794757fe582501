package xyz.calretra.ad;

/**
 * Requests can be loaded with a request context or with a timed model; start begins processing.
 */
public interface AdLoader2 {

    void loadWithContext(AdRequest request, AdRequestContext context);
    void loadWithTimedModel(AdRequest request, TimedModel timedModel);
    void start();
}
