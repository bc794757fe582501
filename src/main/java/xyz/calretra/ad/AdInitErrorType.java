package xyz.calretra.ad;

/**
 * Why the ad SDK could not start.
 */
public enum AdInitErrorType {
    /**
     * Reported when init is given no config.
     */
    INVALID_CONFIG
}
