/*
 * Gets one config answer: the config or null, its source, and whether the first request caused it.
 */
package xyz.calretra.ad;

import xyz.calretra.ad.model.impl.resp.cfg.root.ConfigResponseModel;

/**
 * Answer to one config request.
 */
public interface ConfigResultCallback {
    void onConfigResult(ConfigResponseModel config, ConfigManager.Status status, boolean isFirstRequest);
}
