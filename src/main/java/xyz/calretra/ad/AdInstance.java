package xyz.calretra.ad;

import xyz.calretra.ad.publish.ASNPInitConfig;

/**
 * The SDK as started by the app: its init config and its server config.
 */
public interface AdInstance {

    ASNPInitConfig getInitConfig();

    /**
     * When the config in use was last changed on the server; 0 without a config.
     */
    long getConfigUpdateTime();

    /**
     * Fetches the config from the server again.
     */
    void updateConfig();

    /**
     * The callback hears of the stored config first, if there is one, and then of the server's
     * answer.
     */
    void requestConfig(ConfigResultCallback callback);
}
