package xyz.calretra.ad;

/**
 * Failure callback shared by all ad load listeners.
 */
public interface AdLoadListener {
    void onAdLoadFailed(int errorCode, String errorMessage);
}
