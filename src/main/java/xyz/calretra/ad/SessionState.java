package xyz.calretra.ad;

/**
 * Timing of the ad session that decides whether interactions are protected or cooling down.
 */
public interface SessionState {

    /**
     * True while less than protectTime milliseconds have passed since the session started.
     */
    boolean isProtect(long protectTime);

    /**
     * True while less than coolTime milliseconds have passed since the ad last triggered.
     */
    boolean isCool(String adKey, long coolTime);

    /**
     * Starts adKey's cool period from now. SessionManagerImpl ignores a null key.
     */
    void markTriggered(String adKey);
}
