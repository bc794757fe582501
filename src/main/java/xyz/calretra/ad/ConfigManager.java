package xyz.calretra.ad;

/**
 * Holds the SDK config of one app and tells the registered callbacks when it is loaded.
 */
public interface ConfigManager {

    /**
     * Registers a callback that is told when the config is loaded.
     */
    void addCallback(ConfigLoadCallback callback);

    /**
     * Where a config handed to the callbacks comes from: the local copy, the server, or a local
     * copy that is too old and is being replaced.
     */
    enum Status {
        CACHE,
        REMOTE,
        EXPIRED
    }
}
