/*
 * Callbacks for the start, failure and success of SDK initialisation.
 */
package xyz.calretra.ad;

public interface InitCallback {
    void onInitStarted();
    void onInitFailed(AdInitErrorType errorType);
    void initSuccess();
}
